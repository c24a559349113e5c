// Stand-in for the Bukkit API: a world; a spawned particle is printed, as nothing renders it.
package org.bukkit;

public record World(String getName) {
	public void spawnParticle(Particle particle, Location location, int count) {
		System.out.println("particle " + particle + " x" + count + " at " + location);
	}
}
