// API stand-in.
package org.bukkit;

public enum Material { AIR, FISHING_ROD, TNT }
