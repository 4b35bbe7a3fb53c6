/* Stand-in for the Bukkit API (stubs/): the chat colours Eggsploder uses. */
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    /** Turns codes such as "&c" (0-9, a-f, k-o, r) into the section-sign form the client reads. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(
                java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
    }
}
