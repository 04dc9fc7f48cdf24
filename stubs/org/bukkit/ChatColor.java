// Stand-in for Bukkit's ChatColor, written from AC's calls: the § colour codes of the chat format.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two colours, unlike Bukkit.
	 */
	GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Keeps the code's case; Bukkit lowercases it.
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "§$1");
	}
}
