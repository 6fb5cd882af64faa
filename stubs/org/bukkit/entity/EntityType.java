// API stand-in.
package org.bukkit.entity;

public enum EntityType { PIG, PLAYER, PRIMED_TNT }
