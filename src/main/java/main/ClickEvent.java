package main;

import org.bukkit.event.Listener;

/**
 * The click listener that AC registers.
 */
public class ClickEvent implements Listener {
}
