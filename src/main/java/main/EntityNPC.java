package main;

/**
 * An NPC held in AC's npclist.
 */
public class EntityNPC {
}
