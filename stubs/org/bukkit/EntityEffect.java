// API stand-in.
package org.bukkit;

public enum EntityEffect { WOLF_SMOKE }
