// Vault stand-in.
package net.milkbowl.vault.economy;

import java.util.*;

public class Economy {
	public Map<String, Double> balances = new HashMap<>();
	public double getBalance(String player) { return balances.getOrDefault(player, 0.0); }
	/**
	 * Vault's withdrawPlayer returns an EconomyResponse; this stub returns nothing.
	 */
	public void withdrawPlayer(String player, double amount) { balances.put(player, getBalance(player) - amount); }
}
