/*
 * A Bukkit plugin for a 1.8 server that registers itself and a click listener on enable, then runs
 * many separate event handlers over movement, combat, block placement, chat and commands. Most
 * move handlers compare the event's from and to locations with fixed or configured limits, skip
 * operators or creative players, and then cancel, teleport back or kick, sending an alert to every
 * online operator. Per-player state lives in maps keyed by Player or by name: timestamps for
 * placing, moving and hitting, plus one TimerHelper per name that the timer, fly, crit and airtime
 * handlers share to space out alerts. Config values are read on every event, so /zacreload changes
 * check switches and limits at once.
 */
package main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Boat;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class AC extends JavaPlugin implements Listener{
	private HashMap<UUID, Long> cooldown;
	/**
	 * Substrings checked by advertisingDetection against the lower-cased chat message, so every
	 * entry here must be lower case to ever match.
	 */
	String[] website = new String[]{".com", ".co.uk", ".net", ".tk", ".cc", ".org", "www.", "(dot)", "http:", ".ly", ".enjin", "mc.", ".se", ".mcph", ".mcpro", ".serv.nu"};
	private long currentMS = 0L;

	protected long lastMS = -1L;
	HashMap<Player, Long> playerDamageSpeed;
	public ConcurrentHashMap<Player, EntityNPC> npclist;
	double amounts = 0.64;
	/**
	 * Last block-place time in ms for each player name, read and refreshed by checkFastPlace.
	 */
	protected static HashMap<String, Long> placeTime = new HashMap<String, Long>();
	/**
	 * Largest 3D move, in blocks, that nofallCheck accepts while the player is on the ground with
	 * zero fall distance.
	 */
	double nofall = 0.79;
	public HashMap<Player, Long> x;
	/**
	 * Base airtime in ms for airTimeCheck, before the fall-distance allowance is added.
	 */
	double delays = 630;
	
	/**
	 * Running count of pig hits for each attacker, raised by autoClickCheck and not reset there.
	 */
	public HashMap<Player, Integer> RAC_AUTOKLICK;
	public static HashMap<Player, Integer> RAC_REPS = new HashMap<Player, Integer>();
	/**
	 * Attackers whose pig hits are cancelled until their 15-tick cooldown task removes them.
	 */
	public ArrayList<Player> pigHitCooldown;
	/**
	 * A single timestamp for all players, so a phase alert for anyone silences phase alerts for
	 * everyone for 3000 ms.
	 */
	private static long lastnotification = 0;
	public static Plugin pl;
	public static Integer dmgin = 30;
	 private Map<String, Long> lastHeal;
	 double tickss = 60;
	 /**
	  * Read once when the plugin object is built, not on each use.
	  */
	 double tps = Lagg.getTPS();
	 /**
	  * Percentage below 20 TPS at construction time, for example 18 TPS gives round((1 - 0.9) *
	  * 100) = 10.
	  */
	 double lag = Math.round((1D - tps / 20D) * 100D);
	 private Map<UUID, Long> flyTicks;
	 private static Map<Player, Integer> glideViolation = new HashMap<Player, Integer>();
		private static Map<Player, String> isUsing = new HashMap<Player, String>();
		/**
		 * Last non-sprint move time in nanoseconds for each player name, used only by timerCheck.
		 */
		protected static HashMap<String, Long> timer = new HashMap<String, Long>();
		private final HashMap<String, Long> lastclick;
		private final HashMap<String, Long> lastviolation;
		private final HashMap<String, Long> lastinteractright;
	int niq = 1;
	protected static HashMap<String, Long> time = new HashMap<String, Long>();
	private HashMap<String, Long> lastAttack = new HashMap<>();
	
	 List<Player> chat;
	private double sprinting = 0.83D;
	private double sneaking = 0.215D;
	private double cobweb = 0.07D;
	private double ice = 1.7D;
	private double jump = 1.8D;
	private double speedPotion = 1.6D;
	private double slowPotion = 0.05D;
	private double stairs = 1.8D;
	private double slab = 1.8D;
	private double soulsand = 0.26D;

	ArrayList<Player> attack;
	private HashMap<Player, Map.Entry<Integer, Long>> _speedTicks;
	/**
	 * One TimerHelper per player name, created on demand by computeIfAbsent in every handler that
	 * uses it.
	 */
	private HashMap<String, TimerHelper> timers;
	private MoveData movedata;
	/**
	 * Written by both water handlers and read only by dolphinCheck.
	 */
	private HashMap<String, Double> prevY = new HashMap<String, Double>();
	private double prevY1;
	private int cpsMax;
	
	/**
	 * Builds the empty per-player collections. Players are added only by the handlers, so each map
	 * starts empty on every load.
	 */
	public AC() {
		playerDamageSpeed = new HashMap<Player, Long>();
		npclist = new ConcurrentHashMap<Player, EntityNPC>();
		x = new HashMap<Player, Long>();
		RAC_AUTOKLICK = new HashMap<Player, Integer>();
		pigHitCooldown = new ArrayList<Player>();
		lastHeal = new HashMap<String, Long>();
	    flyTicks = new HashMap<UUID, Long>();
	    lastclick = new HashMap<String, Long>();
	    lastviolation = new HashMap<String, Long>();
	    lastinteractright = new HashMap<String, Long>();
		chat = Collections.synchronizedList(new ArrayList<Player>());
		_speedTicks = new HashMap<Player, Map.Entry<Integer, Long>>();
		attack = new ArrayList<Player>();
		timers = new HashMap<String, TimerHelper>();
		// MoveData is built with null and is the object getMaxMD can read its timestamps from.
		movedata = new MoveData(null);
	}
	public void onEnable() {
        System.out.println("ZAC Enabled!");
		 PluginManager pm = getServer().getPluginManager();
	        // The lookup is by plugin name. Finding it only prints a notice, and enabling carries
	        // on.
	        Plugin p = pm.getPlugin("NoCheatPlus");
	        if(p != null){
	        System.out.println("Please remove NoCheatPlus!");
	        }
	        Bukkit.getPluginManager().registerEvents(this, this);
	        // Lagg runs every tick after a 100-tick delay, so Lagg.getTPS() feeds tpsCommand only
	        // after that warm-up.
	        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Lagg(), 100L, 1L);

	    getServer().getPluginManager().registerEvents(new ClickEvent(), this);
		// The default config is written only when config.yml is absent, so an existing file is
		// never overwritten.
		if (!new File(this.getDataFolder(), "config.yml").exists()) {
			this.saveDefaultConfig();
		}
		

	}
	@EventHandler
	  public void noslowDetection(PlayerMoveEvent e)
	  {
	    // Flags movement while blocking. Only horizontal distance counts, because Y is zeroed on
	    // both vectors before measuring.
	    Player p = e.getPlayer();
	    Location to = e.getTo();
	      Location from = e.getFrom();
	      Vector vec = to.toVector().setY(0);
	      double i = vec.distance(from.toVector().setY(0));
	      // The sponge exemption matches spongeLaunch, which throws players upward from sponges.
	      // The threshold is 0.235 blocks of horizontal travel per move event.
	      if (e.getPlayer().isBlocking() && i >= 0.235 &&  !e.getPlayer().isOp() && !p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE) && !p.getGameMode().equals(GameMode.CREATIVE) && getConfig().getBoolean("NoSlow")) {
	    	    // Operators are alerted before the kick, while the player is still online.
	    	    for (Player player : Bukkit.getOnlinePlayers()) {
		        if (player.isOp()) {
		        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Is definitely using NoSlow." );
		        }
	    	      }
		        e.setCancelled(true);
		    	e.getPlayer().teleport(e.getFrom());
		    	e.getPlayer().kickPlayer("§cHacked Client! \nNoSlow");
	      return;
	 }
	  }
	@EventHandler
	  public void timerCheck(PlayerMoveEvent e)
	  {
	    // The TimerHelper is fetched for every move, even the first one, which only records a
	    // timestamp.
	    TimerHelper th = timers.computeIfAbsent(e.getPlayer().getName(), k -> new TimerHelper());
	    if (timer.containsKey(e.getPlayer().getName()))
	    {
	      // The gap is measured with System.nanoTime(), so it does not shift if the wall clock
	      // changes.
	      // While sprinting the check returns before the stored timestamp is updated. The next
	      // non-sprint move is then measured from the last non-sprint move.
	      if (e.getPlayer().isSprinting()) {
	        return;
	      }
			
		      // 28 * 10000 ns gives a limit of 280,000 ns, that is 0.28 ms between two move
		      // events.
		      long packets = 28;
		      th.updateMS();
		      // th is the player's own timer, shared by every check that uses it. The 800 ms gate
		      // limits the alerts for each player.
		      if ((System.nanoTime() - timer.get(e.getPlayer().getName()) <= packets * 10000L) && (th.hasTimePassedM(800))) {
		        e.getPlayer().teleport(e.getFrom());
		        long lvl = (System.nanoTime() - timer.get(e.getPlayer().getName()));
		        // The measured gap is also sent to the flagged player.
		        e.getPlayer().sendMessage("result: " + lvl);
		        th.updateLastMS();
		        for (Player player : Bukkit.getOnlinePlayers()) {
			        if (player.isOp()) {
		        player.sendMessage(ChatColor.RED + "[ZAC] " + ChatColor.GRAY + e.getPlayer().getName() + " tried to use timer he moved inside 1 miliseconds!");
			        }
		        }
		        // The timestamp is refreshed on a flag too, so each gap is measured from the
		        // previous non-sprint move.
		        timer.put(e.getPlayer().getName(), System.nanoTime());
		        return;
	      }
	     timer.put(e.getPlayer().getName(), System.nanoTime());
	    }
	    else
	    {
	      timer.put(e.getPlayer().getName(), System.nanoTime());
	    }
	}
	@EventHandler
	  public void removeSpeedAndJump(PlayerMoveEvent e)
	  {
		  // Runs on every move of every player, operators included, so Speed and Jump Boost never
		  // last past the next move.
		  if(e.getPlayer().hasPotionEffect(PotionEffectType.SPEED)){
			  e.getPlayer().removePotionEffect(PotionEffectType.SPEED);
		  }
		  if(e.getPlayer().hasPotionEffect(PotionEffectType.JUMP)){
			  e.getPlayer().removePotionEffect(PotionEffectType.JUMP);
		  }
	  }
	@EventHandler
	  public void speedTypeBCheck(PlayerMoveEvent e)
	  {
		  // The move is flagged if it changes X or Z by more than 0.6 blocks, whichever the
		  // direction. No operator, game mode or config check applies here.
		  if((e.getTo().getX() - e.getFrom().getX() > 0.6) || (e.getFrom().getX() - e.getTo().getX() > 0.6) || (e.getTo().getZ() - e.getFrom().getZ() > 0.6) || (e.getFrom().getZ() - e.getTo().getZ() > 0.6)){
			 Location loc = e.getPlayer().getLocation();
			 // The kick happens only when the block under the current location is not air, so
			 // airborne moves are never kicked here.
			 if(loc.getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR){
			 e.getPlayer().teleport(loc);
			 e.getPlayer().kickPlayer("§cHacked Client! \nSpeed (Type = B)");
			 // The distance is taken from the event's from location to the current location, after
			 // the kick call.
			 double lvl = e.getFrom().distance(loc);
		       for (Player player : Bukkit.getOnlinePlayers()) {
			        if (player.isOp()) {
		      
		        player.sendMessage(ChatColor.RED + "[ZAC] " + ChatColor.GRAY + "player " + e.getPlayer().getName() + " is running to fast speed VL: " + lvl);
			        }
		       }  }
		       
		  }
	  }
	@EventHandler
	  public void sprintDetection(PlayerMoveEvent e)
	  {
	      // A food level below 6 while sprinting is flagged. The Sprint(NoHunger) config key
	      // switches this on or off.
	      if (e.getPlayer().getFoodLevel() < 6 &&  e.getPlayer().isSprinting() && !e.getPlayer().isOp() && getConfig().getBoolean("Sprint(NoHunger)")) {
	    	    for (Player player : Bukkit.getOnlinePlayers()) {
		        if (player.isOp()) {
		        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Is definitely using Sprint (No Hunger)." );
		        }
	    	      }
		        e.setCancelled(true);
		      	e.getPlayer().teleport(e.getFrom());
		     	e.getPlayer().kickPlayer("§cHacked Client! \nSprint");
	      return;
	 }
	  }
	@EventHandler
	  public void derpDetection(PlayerMoveEvent e)
	  {
	    Player p = e.getPlayer();
	      // A pitch above 90 degrees is flagged. The player is turned to pitch 90 and yaw 90 but
	      // is not kicked.
	      if (e.getPlayer().getLocation().getPitch() > 90 && !e.getPlayer().isOp() && getConfig().getBoolean("HeadLess")) {
	    	  Location loc = p.getLocation();
	    	  loc.setPitch(90);
	    	  loc.setYaw(90);
	          p.teleport(loc);
	    	    for (Player player : Bukkit.getOnlinePlayers()) {
		        if (player.isOp()) {
		        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Is definitely using Headroll." );
		        }
	    	      }
	      return;
	 }
	  }
	@EventHandler
	  public void sneakDetection(PlayerMoveEvent e)
	  {
	    Player p = e.getPlayer();
	      // Sneaking and sprinting at the same moment is flagged, except for operators and
	      // creative players.
	      if (e.getPlayer().isSneaking() && p.isSprinting()  && !e.getPlayer().isOp() && !p.getGameMode().equals(GameMode.CREATIVE) && getConfig().getBoolean("Sneak")) {
	    	    for (Player player : Bukkit.getOnlinePlayers()) {
		        if (player.isOp()) {
		        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Is definitely using SneakHack." );
		        }
	    	      }
		        e.setCancelled(true);
		    	e.getPlayer().teleport(e.getFrom());
		    	e.getPlayer().kickPlayer("§cHacked Client! \nSneak");
	      return;
	 }
	  }
	@EventHandler
    public void curseDetection(AsyncPlayerChatEvent e) {
        // Splitting on single spaces means a word with punctuation attached, such as "word!", does
        // not match a listed "word". The match is case-sensitive.
        for (String word : e.getMessage().split(" ")) {
            // The config list is read again for every word of the message.
            if (getConfig().getStringList("blockedwords").contains(word)) {
                e.getPlayer().sendMessage("§c[§cZAC§c]§7 Ur not allowed to use that word!");
                e.setCancelled(true);         
                final Player p = e.getPlayer();
                // The chat runs off the main thread, so the kick is handed to it.
                Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                    public void run() {
    	        p.kickPlayer("§c[§cZAC§c]§7 Ur not allowed to use that word!");
                    }
                }, 0L);
                return;
            }
        }
    }
	@EventHandler
    public void advertisingDetection(AsyncPlayerChatEvent e) {
        // Example: "Visit Example.COM" becomes "visit example.com", which contains ".com", so the
        // message is cancelled.
        String message = e.getMessage().toLowerCase();
        for (String site : this.website) {
            if (e.getMessage().contains(site)) {
                e.setCancelled(true);
            }
            if (message.contains(site)) {
                e.setCancelled(true);
                e.getPlayer().sendMessage("§c[§cZAC§c]§7 Ur not allowed to advertise sites!");        }
    }
    }
	@EventHandler
	  public void speedDetection(PlayerMoveEvent e)
	  {
	    Player p = e.getPlayer();
	    Location to = e.getTo();
	      Location from = e.getFrom();
	      Vector vec = to.toVector().setY(0);
	      double i = vec.distance(from.toVector().setY(0));
	      Location loc = e.getPlayer().getLocation();
	      // The VL is the 3D distance from the event's from location to the player's current
	      // location.
	      double lvl = e.getFrom().distance(loc);
	      // The ground limit comes from SpeedMotionValue, and sponge-launched moves are exempt.
	      if (i >= getConfig().getDouble("SpeedMotionValue") &&  !e.getPlayer().isOp() && !p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE) && !p.getGameMode().equals(GameMode.CREATIVE) && getConfig().getBoolean("Speed") && e.getPlayer().isOnGround()) {
	    	e.setCancelled(true);
	    	e.getPlayer().teleport(e.getFrom());
	    	    for (Player player : Bukkit.getOnlinePlayers()) {
		        if (player.isOp()) {
		        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Might be using SpeedHack VL:" + lvl);
		        }
	    	      }
	      
	 
	  }
	      
	     

	      // In a cobweb the limit is 0.1 blocks per move. Unlike the ground check, this one has no
	      // sponge exemption.
	      if (i >= 0.1D &&  !e.getPlayer().isOp() && !p.getGameMode().equals(GameMode.CREATIVE) && getConfig().getBoolean("Speed") && p.getLocation().getBlock().getType().equals(Material.WEB) && e.getPlayer().isOnGround()) {
		    	e.setCancelled(true);
		    	e.getPlayer().teleport(e.getFrom()); 	
	    	    for (Player player : Bukkit.getOnlinePlayers()) {
		        if (player.isOp()) {
		        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Might be using SpeedHack(Web) VL:" + lvl);
		        }
	     }
	      }
		      // The limit in water is 0.3 blocks per move.
		      if (i >= 0.3D &&  !e.getPlayer().isOp() && !p.getGameMode().equals(GameMode.CREATIVE) && getConfig().getBoolean("Speed") && p.getLocation().getBlock().getType().equals(Material.WATER)) {
			    	e.setCancelled(true);
			    	e.getPlayer().teleport(e.getFrom()); 	
		    	    for (Player player : Bukkit.getOnlinePlayers()) {
			        if (player.isOp()) {
			        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Might be using SpeedHack(Water) VL:" + lvl);
			        }
		    	      }
	      return;
	      

	 }
	  }
	@EventHandler
	  public void nofallCheck(PlayerMoveEvent e)
	  {
	    // Flags a long on-ground move made while fall distance is zero.
	    Player p = e.getPlayer();
	    Location to = e.getTo().clone();
        Location from = e.getFrom().clone();

	      Vector vec = to.toVector();
	      // Unlike the speed handlers, this distance includes the vertical change. For example a
	      // step of 0.6 across and 0.6 down measures about 0.85, which is over 0.79.
	      double i = vec.distance(from.toVector());
	      if (i > nofall &&  !e.getPlayer().isOp() && p.getFallDistance() == 0.0F && p.isOnGround() && !p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE) && !p.getGameMode().equals(GameMode.CREATIVE) && getConfig().getBoolean("NoFall")) {
	    	e.setCancelled(true);
	    	    e.getPlayer().teleport(e.getFrom());
	    	    e.getPlayer().setHealth(p.getHealth() - e.getPlayer().getFallDistance() * 2f);
		    	    for (Player player : Bukkit.getOnlinePlayers()) {
	    	    if (player.isOp()) {
	    	        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Might be using NoFall." );
	    	        }
		    	      }
	    	e.getPlayer().kickPlayer("§cHacked Client! \nNoFall");
	    	      return;
	 }
	  }
	@EventHandler
	  public void flyCheck(PlayerMoveEvent e)
	  {
	    TimerHelper th = timers.computeIfAbsent(e.getPlayer().getName(), k -> new TimerHelper());
	    Player p = e.getPlayer();
	    Location to = e.getTo().clone();
	        Location from = e.getFrom().clone();

	      Vector vec = to.toVector();
	      // This distance is 3D, so it includes vertical movement and is compared with the
	      // FlyMotion config value.
	      double i = vec.distance(from.toVector());
	      Location loc = e.getPlayer().getLocation();
	      double lvl = e.getFrom().distance(loc);
	      Material m = p.getLocation().getBlock().getType();
	      // The block above the feet must be air and the feet must not be in stairs.
	      if (p.getFallDistance() == 0.0F && p.getLocation().getBlock().getRelative(BlockFace.UP).getType().equals(Material.AIR) && !p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE) && !p.getGameMode().equals(GameMode.CREATIVE) && getConfig().getBoolean("Fly") && i > getConfig().getDouble("FlyMotion") && !m.toString().contains("STAIRS")) {
	    	  // Ground moves return here, after all the other conditions have already been
	    	  // checked.
	    	  if (p.isOnGround()) {
	    		  return;
	    	  }
	    	p.getPlayer().teleport(p.getPlayer().getLocation().add(0.0,-0.4D, 0.0));
	      th.updateMS();
	      if (th.hasTimePassedM(600)) {
		    	  for (Player player : Bukkit.getOnlinePlayers()) {
			        if (player.isOp()) {
			        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Might be using Fly VL:" + lvl + " Moved from " + e.getFrom().getBlockY() + " to " + e.getTo().getBlockY());
			        }
			        th.updateLastMS();
		      
	      }
	      }
	      
	  }
	  }
	
	// Standing on a sponge launches the player upwards.
	@EventHandler
	  public void spongeLaunch(PlayerMoveEvent e){
		  // The 0.4 upward velocity is set on every ground move made on a sponge, which is why
		  // several checks ignore sponge-launched moves.
		  if((e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE)) && (e.getPlayer().isOnGround())) {
			  e.getPlayer().setVelocity(new Vector(0, 0.4, 0));
		  }
	  }
	
	
	
	 /**
	  * Gives a movement allowance from the player's state. Recent changes are smoothed out:
	  * blocking within 1500 ms of md.blocktime is ignored, a sneak within the last 1000 ms still
	  * counts, sneaking in the air counts as not sneaking for 1000 ms, and a sprint within the
	  * last 1000 ms still counts.
	  */
	 private double getMaxMD(boolean inwater, boolean onground, Player p, double ydis, MoveData md) {
		    double d = 0.0D;
		    boolean csneak = p.isSneaking();
		    boolean csprint = p.isSprinting();
		    boolean cblock = p.isBlocking();
		    long now = System.currentTimeMillis();
		    if ((cblock) && (now - md.blocktime <= 1500L)) {
		      cblock = false;
		    }
		    if (!csneak) {
		      if (now - md.sneaktime <= 1000L) {
		        csneak = true;
		      }
		    } else if ((!onground) && (now - md.sneaktime <= 1000L)) {
		      csneak = false;
		    }
		    if ((!csprint) && (now - md.sprinttime <= 1000L)) {
		      csprint = true;
		    }
		    // Flying comes first, then sprint, sneak and blocking, with the default last. Because
		    // d starts at 0, the "+ d" terms add nothing.
		    if (p.isFlying())
		    {
		      d = 1.3D;
		    }
		    else if (csprint)
		    {
		      // Example: sprinting with ydis 0.5 gives 18.3 + 8.0 * 0.5 = 22.3.
		      d = 18.3D + d + 8.0D * ydis;
		    }
		    else if (csneak)
		    {
		      if (onground) {
		        d = 0.065D;
		      } else {
		        d = 0.67D;
		      }
		    }
		    else if (cblock)
		    {
		      d = 0.015D;
		    }
		    else
		    {
		      d = 5.6D + d + 3.0D * ydis;
		    }
		    // The extra md.mda is added only while the current time is before md.velexpirex.
		    if ((md.mda != 0.0D) && (System.currentTimeMillis() < md.velexpirex)) {
		      d += md.mda;
		    }
		    return d;
		  }
		  
		  /**
		   * Returns the squared horizontal distance, so dx 3 and dz 4 give 25, not 5.
		   */
		  private double getXZDistance(double x1, double x2, double z1, double z2)
		  {
		    double a1 = x2 - x1;
		    double a2 = z2 - z1;
		    return a1 * a1 + a2 * a2;
		  }
	
	 /**
	  * Fetches a URL and returns the whole body, each line followed by the system line separator.
	  * Connecting and reading each time out after 500 ms.
	  */
	 public static String getUrlAsString(String url)
	  {
	    try
	    {
	      URL urlObj = new URL(url);
	      
	      URLConnection con = urlObj.openConnection();
	      con.setDoOutput(true);
	      con.setRequestProperty("Cookie", "myCookie=test123");
	      con.setConnectTimeout(500);
	      con.setReadTimeout(500);
	      con.connect();

	      try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
	      StringBuilder response = new StringBuilder();
	      
	      String newLine = System.getProperty("line.separator");
	      String inputLine;
	      while ((inputLine = in.readLine()) != null) {
	        response.append(inputLine + newLine);
	      }
	      
	      return response.toString();
	      }
	    }
	    catch (Exception e)
	    {
	      // Every failure is rethrown unchecked, so callers get an exception rather than an empty
	      // string.
	      throw new RuntimeException(e);
	    }
	  }
	   @EventHandler
	  private void vpnCheck(PlayerJoinEvent e)
	  {
	    // The lookups run once for each online player with zac.join, in a task off the main
	    // thread. Every extra staff member repeats every request.
	    for (final Player p : Bukkit.getOnlinePlayers()) {
	    	if(p.hasPermission("zac.join")){
	    	Bukkit.getScheduler().runTaskAsynchronously(this, new Runnable() {
	    	public void run() {
	      // Each call blocks this async task for up to its timeouts. If one lookup throws, the
	      // rest of this task, messages included, does not run.
	      String proxyReply = getUrlAsString("http://proxycheck.example/algo3.php?ip=" + e.getPlayer().getAddress().getAddress().getHostAddress());
	      String iphubReply = getUrlAsString("http://iphub.info/api.php?ip=" + e.getPlayer().getAddress().getAddress().getHostAddress() + "&showtype=3");
	      String iphubReply2 = getUrlAsString("http://iphub.info/api.php?ip=" + e.getPlayer().getAddress().getAddress().getHostAddress() + "&showtype=3");
	      String stopForumSpamReply = getUrlAsString("http://www.stopforumspam.com/api?ip=" + e.getPlayer().getAddress().getAddress().getHostAddress());
	      String shroomeryReply = getUrlAsString("http://www.shroomery.org/ythan/proxycheck.php?ip=" + e.getPlayer().getAddress().getAddress().getHostAddress());
	      // The raw body of this reply is sent to the staff member before the summary lines.
	      p.getPlayer().sendMessage(shroomeryReply);
	      p.getPlayer().sendMessage("§7==========[§c" + e.getPlayer().getName() + "§7]==========");
	      p.getPlayer().sendMessage("§6" + "IP:" + e.getPlayer().getAddress().getAddress().getHostAddress());
	      p.getPlayer().sendMessage("§6" + "Port:" + e.getPlayer().getAddress().getPort());
	      p.getPlayer().sendMessage("§6" + "Hostname:" + e.getPlayer().getAddress().getHostName());
	      if(shroomeryReply.contains("Y")) {
	        	p.getPlayer().sendMessage("§cVPN detected by shroomery");  
	        }
	      // The proxy verdict depends on whether proxyReply contains the text no_pr. Any other reply,
	      // including an empty one, is shown as Yes.
	      if(proxyReply.contains("no_pr")) {
	        	p.getPlayer().sendMessage("§6VPN: §aNo");        	
	        }
	      if(!proxyReply.contains("no_pr")) {
	        	p.getPlayer().sendMessage("§6VPN: §cYes");         	
	        }
	    	}
	    	});
	    }
	    }
	  }
	  

	
	
	
	@EventHandler
	public void checkFastPlace(BlockPlaceEvent e) {
	  if (e.getPlayer().getGameMode() == GameMode.SURVIVAL || e.getPlayer().getGameMode() == GameMode.ADVENTURE) {
	    if (placeTime.containsKey(e.getPlayer().getName()))
	    {
	      // Example: with FastPlaceDelay 100, places at 1000 ms and then 1080 ms give 80 <= 100,
	      // so the second place is cancelled with VL 80.
	      if (System.currentTimeMillis() - placeTime.get(e.getPlayer().getName()) <= getConfig().getDouble("FastPlaceDelay") && getConfig().getBoolean("FastPlace"))
	      {
	        long lvl = System.currentTimeMillis() - placeTime.get(e.getPlayer().getName());
			       for (Player player : Bukkit.getOnlinePlayers()) {
				        if (player.isOp()) {
	        player.sendMessage(ChatColor.RED + "[ZAC] " + ChatColor.GRAY + e.getPlayer().getName() + " tried to place a block faster than normal FastPlace VL: " + lvl); 
				        }
			       }
	        placeTime.put(e.getPlayer().getName(), System.currentTimeMillis());
	        e.setCancelled(true);
	    	Random random = new Random();
	        // nextInt(1) always returns 0. The slot is 1 + 0 to 7, which gives 1 to 8.
	        int randomD = random.nextInt(1);
	        int randomInc = random.nextInt(8);
	        e.getPlayer().getInventory().setHeldItemSlot(1 + randomD + randomInc);
		        return;
	      }
	      // The timestamp is also refreshed when FastPlace is off, so turning it on takes effect
	      // from the next place.
	      placeTime.put(e.getPlayer().getName(), System.currentTimeMillis());
	    }
	    else
	    {
	      placeTime.put(e.getPlayer().getName(), System.currentTimeMillis());
	    }
	}
	}

@EventHandler
public void playerJoin(PlayerJoinEvent event) {
    Player player = event.getPlayer();
    // The map is keyed by the Player object, so playerleave must remove the same instance.
    playerDamageSpeed.put(player, System.currentTimeMillis());
    player.sendMessage(ChatColor.RED + "Hack test");
}
@EventHandler
public void combatSpeedCheck(EntityDamageByEntityEvent event) {
    if (!(event.getDamager() instanceof Player))
        return;
    if (!(event.getEntity() instanceof LivingEntity))
        return;

    Player player = (Player) event.getDamager();
    long minAttackSpeed = 70;
    long currentTime = System.currentTimeMillis();

    if (!playerDamageSpeed.containsKey(player))
        return;

    // Only allowed hits move the stored time forward. A steady stream of cancelled hits is
    // therefore still measured from the last allowed one.
    if (currentTime - playerDamageSpeed.get(player) >= minAttackSpeed) {
        playerDamageSpeed.remove(player);
        playerDamageSpeed.put(player, System.currentTimeMillis());
        return;
    }

        event.setCancelled(true);
	      for (Player player1 : Bukkit.getOnlinePlayers()) {
		        if (player1.isOp()) {
		       player1.sendMessage("§c[§cZAC§c]§7 " + player.getName() + " "  + "Might be Speed(Combat) (> 15 Cps)" );
	      
	 

        }}}
@EventHandler
public void playerleave(PlayerQuitEvent event) {
    Player player = event.getPlayer();
    // Removing the entry on quit keeps the map from holding players who are offline.
    playerDamageSpeed.remove(player);
}
@EventHandler
public void autoClickCheck(EntityDamageByEntityEvent e){
	// Only players hitting pigs are counted. Every hit is counted, including hits then cancelled
	// by the cooldown.
	if((e.getEntity() instanceof Pig) && (e.getDamager() instanceof Player)){
	final Player p = (Player)e.getDamager();
	if(!RAC_AUTOKLICK.containsKey(p)){
	    RAC_AUTOKLICK.put(p, 0);
	}
	RAC_AUTOKLICK.put(p, RAC_AUTOKLICK.get(p) + 1);
	// The first hit passes and starts a 15-tick cooldown (0.75 s at 20 TPS). Later pig hits from
	// that player in the window are cancelled with zero damage.
	if(pigHitCooldown.contains(p)){
	    e.setCancelled(true);
	    e.setDamage(0.0D);
	}else{
	    pigHitCooldown.add(p);
	    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
	            public void run(){
	              AC.this.pigHitCooldown.remove(p);
	            }
	          }, 15L);
	}
	}
}
@EventHandler
public void flyKickReason(PlayerKickEvent e){
	// Only an exact match of the server's fly-kick reason is rewritten. Other kick reasons pass
	// through unchanged.
	if(e.getReason().equals("Flying is not enabled on this server")){
	e.setReason("§8[§bZAC§8] \n §6>>Illegal client modifications \n Fly \n §7This can result in a ban");
	}
}

@EventHandler
public void cmdBlock(PlayerCommandPreprocessEvent e){
	// Given how && and || group here, the operator and PluginProtection checks apply only to /ver,
	// and the operator check only to /bukkit:help. The other prefixes are blocked for everyone,
	// whatever the config says.
	if((e.getMessage().startsWith("/?")) ||
		     (e.getMessage().equalsIgnoreCase("/pl")) ||
		     (e.getMessage().startsWith("/plugins")) ||
		     ((e.getMessage().startsWith("/ver")) && (!e.getPlayer().isOp()) && (getConfig().getBoolean("PluginProtection"))) || (e
		     .getMessage().startsWith("/bukkit")) ||
		     (e.getMessage().startsWith("/bukkit:pl")) ||
		     (e.getMessage().startsWith("/bukkit:plugins")) ||
		     ((e.getMessage().startsWith("/bukkit:help")) && 
		     (!e.getPlayer().isOp())))
	{
		
	e.getPlayer().sendMessage(ChatColor.RED + "Plugins protected by §bZAC");
	e.getPlayer().sendMessage(ChatColor.RED + "§6https://plugins.example/resources/anticheat/");
	e.setCancelled(true);
	}
	if((e.getMessage().equalsIgnoreCase("/zac"))){
		e.getPlayer().sendMessage(ChatColor.RED + "§cZAC §6H4x3r nightmare ~SampleAuthor");
		e.setCancelled(true);
		}
}
@EventHandler
public void reloadCommand(PlayerCommandPreprocessEvent e){
	if((e.getMessage().equalsIgnoreCase("/zacreload")))
	{
	// A non-operator's /zacreload is not cancelled here, so it goes on to normal command handling.
	if(e.getPlayer().isOp()){
	reloadConfig();
	e.getPlayer().sendMessage(ChatColor.RED + "§aSucessfully reloaded the config");
	e.setCancelled(true);
		}}
}
@EventHandler
public void tpsCommand(PlayerCommandPreprocessEvent e){
	if((e.getMessage().equalsIgnoreCase("/zactps"))) {
	if(e.getPlayer().isOp()){
	// The colour bands overlap: above 10 gives green, below 10 yellow, and below 5 a red line as
	// well. For example TPS 4 sends both a yellow and a red line, and exactly 10 sends nothing.
	if(Lagg.getTPS() > 10)
	{
		e.getPlayer().sendMessage(ChatColor.RED + "§aTPS: §a" + Math.round(Lagg.getTPS()));
	}
	if(Lagg.getTPS() < 10)
	{
		e.getPlayer().sendMessage(ChatColor.RED + "§aTPS: §e" + Math.round(Lagg.getTPS()));
	}
	if(Lagg.getTPS() < 5)
	{
		e.getPlayer().sendMessage(ChatColor.RED + "§aTPS: §c" + Math.round(Lagg.getTPS()));
	}
	e.setCancelled(true);
	}
   }
}
@EventHandler
public void yAxisCheck(PlayerMoveEvent e){
	Location loc = e.getPlayer().getLocation();
    double lvl = e.getFrom().distance(loc);
    // The check runs only when the move crosses into a different block.
    if (e.getFrom().getBlockX() != e.getTo().getBlockX() || e.getFrom().getBlockY() != e.getTo() .getBlockY() || e.getFrom().getBlockZ() != e.getTo().getBlockZ()) {
    	// Only upward gain counts, compared with the yaxischeck config value. The warning goes to
    	// the moving player, not to operators.
    	if((e.getTo().getY() - e.getFrom().getY()) >= getConfig().getDouble("yaxischeck")) {
    		if(getConfig().getBoolean("Yaxis")){
    	e.getPlayer().sendMessage(ChatColor.RED + "U got detected for moving wrongly in Y-axis VL:" + lvl);
    	e.setCancelled(true);
        
    }
    }
}
}
@EventHandler
public void critCheck(PlayerMoveEvent e){
	TimerHelper th = timers.computeIfAbsent(e.getPlayer().getName(), k -> new TimerHelper());
	if (e.getPlayer().isOnGround() || e.getPlayer().getAllowFlight()) {
	    return; 
}
Material m = e.getPlayer().getLocation().getBlock().getType();
		// Y % 1 == 0 holds only for exact block heights, for example Y 65.0 while not on the
		// ground.
		if (e.getPlayer().getLocation().getY() % 1 == 0) {
			if (e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType().isSolid()){
				if(getConfig().getBoolean("Criticals")) {
					if((!m.toString().contains("STAIRS"))){
			e.getPlayer().setVelocity(new Vector(0, -1, 0));
			e.setCancelled(true);
			th.updateMS();
		      if (th.hasTimePassedM(800)) {
			    	  for (Player player : Bukkit.getOnlinePlayers()) {
				        if (player.isOp()) {
				        	player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Might be SurvivalFly(Minijump)" );
				        }
				        th.updateLastMS();
					}
			    	  }
			}
				}
		}
		}
	}
/**
 * Records the current time in ms for the given key in lastAttack.
 */
private void registerLastAttack(String v){
lastAttack.put(v, System.currentTimeMillis());
}
@EventHandler
public void waterWalkCheck(PlayerMoveEvent e){
	Player p = e.getPlayer();
	Location to = e.getTo();
    Location from = e.getFrom(); 
    Vector vec = to.toVector();
    double i2 = vec.distance(from.toVector());
    // prevY holds each player's last ground Y, plus 0.005, for both water checks.
    if (e.getPlayer().isOnGround()) {
        prevY.put(e.getPlayer().getName(), e.getFrom().getY() + 0.005D);
      }
      Location loc = e.getPlayer().getLocation();
      double lvl = e.getFrom().distance(loc);
      // The 3D move distance must lie strictly between 0.24 and 0.25 blocks.
      if (i2 > 0.24 &&  i2 < 0.25 && !p.getGameMode().equals(GameMode.CREATIVE)) {
        // Material.WATER is flowing water in this API, so flowing water returns here. Still water
        // and lava then reach the isLiquid test below.
        if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.WATER) {
        	return;
        }
    		if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).isLiquid() && getConfig().getBoolean("Jesus")) {
    	    for (Player player : Bukkit.getOnlinePlayers()) {
    	        if (player.isOp()) {
                   player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Might be using WaterWalk VL:" + lvl );
    	        }
    	      }
    	    return;
    }
    		}
}

@EventHandler
public void dolphinCheck(PlayerMoveEvent e){
	Player p = e.getPlayer();
	Location to = e.getTo();
    Location from = e.getFrom(); 
    Vector vec = to.toVector();
    double i2 = vec.distance(from.toVector());
    if (e.getPlayer().isOnGround()) {
        prevY.put(e.getPlayer().getName(), e.getFrom().getY() + 0.005D);
      }
      if (i2 > 0.24 &&  i2 < 0.25 && !p.getGameMode().equals(GameMode.CREATIVE)) {
        if(p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.WATER) {
        	return;
        }
    		// A player with no ground Y recorded has a default of 0.0, so at positive heights this
    		// condition is not met.
    		if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).isLiquid() && e.getTo().getY() < prevY.getOrDefault(e.getPlayer().getName(), 0.0D) && getConfig().getBoolean("Dolphin")) {
    			e.setCancelled(true);
    			e.getPlayer().teleport(e.getFrom());
    	    	// After being sent back, the player is lowered a further 0.05 blocks.
    	    	p.getPlayer().teleport(p.getPlayer().getLocation().add(0.0,-0.05D, 0.0));
	    		  for (Player player : Bukkit.getOnlinePlayers()) {
    	        if (player.isOp()) {
                   player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " "  + "Might be using WaterWalk(Dolphin)" );
    	        }
    	    	
		  }
	    		  return;
    }
    		}
}

@EventHandler
public void onChat(AsyncPlayerChatEvent e) {
    // The delay is in server ticks, so ChatSpamDelay 40 allows one message per 2 s at 20 TPS.
    int ticks = getConfig().getInt("ChatSpamDelay");
    String msg1 = "Please slow down the chat.";
    final Player p = e.getPlayer();
    if (!chat.contains(p)) {
        // The first message in the window goes through and starts it. Any message before the
        // scheduled removal is cancelled with a warning.
        e.setCancelled(false);
        // The player is added here on the async chat thread. The removal is scheduled on the main
        // thread, so chat is a synchronized list.
        chat.add(p);
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            public void run() {
               chat.remove(p);
            }
        }, ticks);
    } else {
        e.setCancelled(true);
        p.sendMessage("§c[§cZAC§c]§7 "+ ChatColor.translateAlternateColorCodes('&', msg1));
    }
}
@EventHandler
public void impossibleCheck(EntityDamageByEntityEvent e)
{
  // Fires when a player damages a pig that is already dead. The notice is broadcast to every
  // player, not only operators.
  if ((e.getEntity().isDead()) && (e.getEntity() instanceof Pig) && ((e.getDamager() instanceof Player))) {
    Player p = (Player)e.getDamager();
    p.getServer().broadcastMessage("§c[§cZAC§c]§7 " + p.getName() + " "  + "Might me using Impossible_Fight.");
  }
}
@EventHandler
public void welcome(PlayerJoinEvent e){
	// Sent on every join, next to the separate join message from playerJoin.
	e.getPlayer().sendMessage("§7This server is protected using §b<!ZAC!> §7By SampleAuthor");
}
@EventHandler
public void airTimeCheck(PlayerMoveEvent e) {
    TimerHelper th = timers.computeIfAbsent(e.getPlayer().getName(), k -> new TimerHelper());
    Material m = e.getPlayer().getLocation().getBlock().getType();
    // Both calls on ground moves mean airtime is counted from the player's last ground move.
    if (e.getPlayer().isOnGround()) {
      th.updateLastMS();
    }
    if (e.getPlayer().isOnGround()) {
      th.updateMS();
    }
    th.updateMS();

    // The allowed airtime is delays plus fall distance * 50 ms. Example: 630 + 2.0 * 50 = 730 ms.
    // th is reset on every ground move of this player.
    if ((!e.getPlayer().isOnGround()) && (th.hasTimePassedM((long)((long)delays + e.getPlayer().getFallDistance() * 50.0F))) && (m != Material.WATER) && (
      (!e.getPlayer().isOnGround()) && (e.getPlayer().getGameMode() != GameMode.CREATIVE) && 
      (!(e.getPlayer().getHealth() < 0.0D)) && (!e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).isLiquid())) && (
      (e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.WATER) || (m == Material.LADDER)) 
      && (m != Material.WEB) && (e.getPlayer().getFallDistance() != 0.16) && 
      (e.getPlayer().getEyeLocation().getBlock().getType() == Material.AIR) && (
      (e.getPlayer().getEyeLocation().getBlock().getType() != Material.WATER) && 
      (e.getPlayer().getEyeLocation().getBlock().getType() != Material.LADDER) && 
      (e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR)))
    {
      for (Player player1 : Bukkit.getOnlinePlayers()) {
        if (player1.isOp()) {
          player1.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " " + 
            "Might me using Fly, Has been in air to long VL:." + e.getPlayer().getFallDistance());
        }
      }
        // The flagged player is moved down one block and set on fire for 10 ticks.
        e.getPlayer().teleport(e.getPlayer().getLocation().add(0.0D,-1.0D, 0.0D));
        e.getPlayer().setFireTicks(10);
        // The glide notice needs zero fall distance while airborne, on top of the airtime flag
        // above.
        if ((e.getPlayer().getFallDistance() == 0.0D) && (!e.getPlayer().isOnGround())) {
          for (Player player : Bukkit.getOnlinePlayers()) {
        	  if (player.isOp()) {
            player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " " + 
              "Might me using Fly(Glide), Has been in air to long without falling VL:." + 
              e.getPlayer().getFallDistance());
          }
          th.updateMS();
        }
      }
      return;
    }
}

@EventHandler
public static void phaseCheck(PlayerMoveEvent e) {
    Material m = e.getPlayer().getLocation().getBlock().getType();
    boolean boat = false;
    boolean minecart = false;

    // Players riding a boat are exempt from the phase test below.
    if ((e.getPlayer().isInsideVehicle()) && (e.getPlayer().getVehicle() != null) && ((e.getPlayer().getVehicle() instanceof Boat))) {
      boat = true;
      if ((e.getPlayer().isInsideVehicle()) && (e.getPlayer().getVehicle() != null) && ((e.getPlayer().getVehicle() instanceof Minecart))) {
        minecart = true;
      }
    }

    // Flags a player whose feet are in a solid block, unless its material name contains any of the
    // listed words. The block 0.3 below must also be solid.
    if ((m != Material.AIR) && (m != Material.WATER) && (m != Material.STATIONARY_WATER) && 
      (m != Material.LAVA) && (m != Material.STATIONARY_LAVA) && (m.isSolid()) && 
      (!m.toString().contains("STEP")) && 
      (!m.toString().contains("STAIRS")) && 
      (!m.toString().contains("SIGN")) && 
      (!m.toString().contains("DOOR")) && 
      (!m.toString().contains("SAND")) && 
      (!m.toString().contains("GRAVEL")) && 
      (!m.toString().contains("PLATE")) && 
      (!m.toString().contains("CHEST")) && 
      (!m.toString().contains("STAND")) && 
      (!m.toString().contains("CACTUS")) && 
      (!m.toString().contains("BED")) && 
      (!m.toString().contains("FENCE")) && 
      (!m.toString().contains("WALL")) && (!m.toString().contains("GLASS")) && (!boat) && 
      (e.getPlayer().getLocation().clone().subtract(0.0D, 0.3D, 0.0D).getBlock().getType().isSolid())) {
      // The nudge of 0.01 upward happens on every match. The alert also needs a solid block 0.8
      // below and 3000 ms since the last phase alert.
      e.getPlayer().teleport(e.getPlayer().getLocation().add(0.0D, 0.01D, 0.0D));
      if ((e.getPlayer().getLocation().clone().subtract(0.0D, 0.8D, 0.0D).getBlock().getType().isSolid()) && 
        (System.currentTimeMillis() - lastnotification >= 3000L)) {
        for (Player player : Bukkit.getOnlinePlayers()) {
          if (player.isOp()) {
            player.sendMessage("§c[§cZAC§c]§7 " + e.getPlayer().getName() + " " + 
              "Might be using Phase(Passable)");
          }
          lastnotification = System.currentTimeMillis();
        }
      }
    }
}
/**
 * Reads the server entity's private inWater field by reflection. The class name is tied to the
 * v1_8_R1 server.
 */
public static boolean inWater(Player e)
{
  boolean inWater = false;
  try {
    Field f = Class.forName("net.minecraft.server.v1_8_R1.Entity").getDeclaredField("inWater");
    f.setAccessible(true);
    inWater = f.getBoolean(((CraftPlayer)e).getHandle());
  } catch (Exception ex) {
    ex.printStackTrace();
  }
  return inWater;
}
/**
 * Takes the player's current X and Z, not the move delta, so this is the horizontal distance from
 * the world origin. For example X 3 and Z 4 give 5.
 */
public float getSpeed(PlayerMoveEvent e) { 
	float vel = (float) Math.sqrt(e.getPlayer().getLocation().getX() * e.getPlayer().getLocation().getX() + e.getPlayer().getLocation().getZ() * e.getPlayer().getLocation().getZ());
	return vel;
}
}
