/*
 * Holds one scenery tree: an image index and a coordinate whose x runs along the road and whose y
 * is a signed offset from a road edge. Trees compare by y, so sorting a list of them fixes the
 * order in which they are drawn.
 */
package ui.blocks;

import core.ResourcesManager;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

public class Tree implements Comparable<Tree> {

	private static final BufferedImage[] IMAGES = { ResourcesManager.getInstance().getImage("trees/tree1.png"), ResourcesManager.getInstance().getImage("trees/tree2.png"),
			ResourcesManager.getInstance().getImage("trees/tree3.png"), ResourcesManager.getInstance().getImage("trees/tree4.png"),
			ResourcesManager.getInstance().getImage("trees/tree5.png"), ResourcesManager.getInstance().getImage("trees/tree6.png") };

	/**
	 * Valid values of type are 0 to TREE_NUMBER - 1, because type indexes IMAGES.
	 */
	public static final int TREE_NUMBER = IMAGES.length;

	private Point coord;
	private int type;

	public Tree(Point coord, int type) {
		this.coord = coord;
		this.type = type;
	}

	public void draw(Graphics g, int upRoad, int downRoad, int dx) {
		BufferedImage i = IMAGES[type];
		// The image is centred on x and shifted left by dx. A negative y is measured from upRoad
		// and any other y from downRoad, with the image bottom 30 pixels below that point: y=-50,
		// upRoad=100 and an image 80 high give a top of 0.
		g.drawImage(i, coord.x - (i.getWidth() / 2) - dx, coord.y < 0 ? (upRoad + coord.y) - i.getHeight() + 30 : (downRoad + coord.y) - i.getHeight() + 30, null);
	}

	@Override
	public int compareTo(Tree t) {
		return Integer.compare(coord.y, t.coord.y);
	}

}
