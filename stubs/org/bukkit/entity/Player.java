// Stand-in for Bukkit's Player, written from AC's calls. The stand-in server and its console set
// the state; each thing done to the player is printed on a line of its own and kept in log.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public abstract class Player extends LivingEntity {
	public final List<String> log = new CopyOnWriteArrayList<String>();
	public final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
	public boolean online = true;
	public boolean teleported;
	public boolean onGround;
	public boolean sprinting;
	public boolean sneaking;
	public boolean blocking;
	public boolean allowFlight;
	public boolean flying;
	public int foodLevel = 20;
	public float fallDistance;
	public GameMode gameMode = GameMode.SURVIVAL;
	public Entity vehicle;
	private final String name;
	private final boolean op;
	private final InetSocketAddress address;
	private final PlayerInventory inventory = new PlayerInventory(this);

	protected Player(String name, boolean op, InetSocketAddress address, Location location) {
		this.name = name;
		this.op = op;
		this.address = address;
		this.location = location;
	}

	/** Prints what the player got, while the player is online. */
	public void tell(String what) {
		if (online) {
			log.add(what);
			System.out.println(name + " " + what);
		}
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Any permission is granted to an op and refused otherwise, unlike Bukkit, where permission
	 * defaults and attachments decide.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public boolean isBlocking() {
		return blocking;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public boolean isInsideVehicle() {
		return vehicle != null;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.contains(type);
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type)) {
			tell("effect removed: " + type);
		}
	}

	public void sendMessage(String message) {
		tell("message: " + message);
	}

	public void kickPlayer(String reason) {
		if (online) {
			// The player leaves even when a handler cancels the kick, unlike Bukkit, which then
			// keeps the player online.
			tell("kicked: " + getServer().getPluginManager().callEvent(new PlayerKickEvent(this, reason)).getReason());
			getServer().quit(this);
		}
	}

	@Override
	public boolean teleport(Location location) {
		teleported = true;
		tell("teleport: " + location);
		return super.teleport(location);
	}

	public void setVelocity(Vector velocity) {
		tell("velocity: " + velocity);
	}

	/**
	 * Any value is taken, unlike Bukkit, which throws on health below 0 or above the maximum.
	 */
	@Override
	public void setHealth(double health) {
		super.setHealth(health);
		tell("health: " + health);
	}

	public void setFireTicks(int ticks) {
		tell("fire ticks: " + ticks);
	}
}
