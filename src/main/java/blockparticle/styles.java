/*
 * Stores the given plugin in a static field shared by all instances.
 */
package blockparticle;

public class styles {
	public static main pl;
    public styles(main plugin) {
    	pl = plugin;
    }
}
