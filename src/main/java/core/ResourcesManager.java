/*
 * Lazily created singleton that caches classpath images by name; Card uses it for every card icon.
 */
package core;

import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class ResourcesManager {
	private static ResourcesManager instance;
	private HashMap<String, BufferedImage> images;

	private ResourcesManager() {
		images = new HashMap<String, BufferedImage>();
	}

	public BufferedImage getImage(String name) {
		// A failed load only prints a message and stores nothing, so the call returns null and the
		// read is tried again on the next request for that name.
		if (!images.containsKey(name))
			try {
				images.put(name, ImageIO.read(getClass().getResource("/" + name)));
			} catch (Exception e) {
				System.out.println("Couldn't find res : " + name);
			}
		return images.get(name);
	}

	public static ResourcesManager getInstance() {
		if (instance == null)
			instance = new ResourcesManager();
		return instance;
	}
}
