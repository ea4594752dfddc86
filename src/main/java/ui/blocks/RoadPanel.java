/*
 * Draws a side-scrolling road where each player's car sits at a horizontal position proportional
 * to its total distance, over tiled grass with random trees above and below the road. The view
 * offset follows the current player. When the Game notifies and that offset has moved at least 10
 * pixels since the last animation, a new thread runs run(), which steps position toward the target
 * and requests a repaint at each step. paintComponent draws the background, road, cars, trees and
 * labels in that order, all shifted by position.
 */
package ui.blocks;

import core.Game;
import core.Player;
import core.ResourcesManager;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import javax.swing.JPanel;

public class RoadPanel extends JPanel implements Observer, Runnable {

	/**
	 * Car images are indexed by a player's avatar id, so ids must fall within 0 to 5. Even ids
	 * drive in the lower lane and odd ids in the upper lane.
	 */
	public static final BufferedImage CARS[] = { ResourcesManager.getInstance().getImage("cars/car_black.png"), ResourcesManager.getInstance().getImage("cars/car_blue.png"),
			ResourcesManager.getInstance().getImage("cars/car_blue_lighter.png"), ResourcesManager.getInstance().getImage("cars/car_purple.png"),
			ResourcesManager.getInstance().getImage("cars/car_red.png"), ResourcesManager.getInstance().getImage("cars/car_white.png") };

	private static final long serialVersionUID = 1L;
	private static final Composite ALPHA = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f);
	private static final Dimension CAR_DIM = new Dimension(129, 64);
	private static final Dimension INFO = new Dimension(50, 40);
	/**
	 * Pixel length for 1000 distance units; getDX and both car placements use this scale.
	 */
	private static final int ROAD_WIDTH = 5500;

	private BufferedImage background = ResourcesManager.getInstance().getImage("backgrounds/grass.jpg");
	private ArrayList<Tree> trees = new ArrayList<Tree>();

	private Game game;
	private int position;
	private int lastPosition;

	public RoadPanel(Game game) {
		this.game = game;

		Random r = new Random();

		// Places 500 trees with x anywhere along the road and y in -299..300; in Tree.draw a
		// negative y puts the tree above the road and any other y puts it below.
		for (int i = 0; i < 500; i++)
			trees.add(new Tree(new Point(r.nextInt(ROAD_WIDTH), 300 - r.nextInt(600)), r.nextInt(Tree.TREE_NUMBER)));

		// Sorting by y draws trees with smaller y first, so trees with larger y overlap them.
		Collections.sort(trees);

		game.addObserver(this);
		// Starting from the current offset means the first notification animates only if the
		// distance has actually changed.
		lastPosition = getDX();
	}

	@Override
	public void update(Observable o, Object arg) {
		// A change under 10 pixels, which is under about 1.8 distance units, starts no animation.
		if (Math.abs(getDX() - lastPosition) >= 10) {
			new Thread(this).start();
		}
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		drawBackground(g2d);
		drawRoad(g2d, position);
		drawPlayers(g2d, position);
		drawTrees(g2d, position);
		drawInfos(g2d, position);
	}

	private int getDX() {
		// Maps distance to pixels: 1000 units give 5500, so a player at 250 gives an offset of
		// 1375.
		return (int) ((game.getCurrentPlayer().getTotalDistance() / 1000.0f) * ROAD_WIDTH);
	}

	private void drawTrees(Graphics2D g, int dx) {
		// Keeps trees at least 104 pixels (car height 64 plus 40) above or below the panel's
		// centre line.
		int dim = CAR_DIM.height + 40;
		for (Tree t : trees)
			t.draw(g, (getHeight() / 2) - dim, (getHeight() / 2) + dim, dx);
	}

	private void drawBackground(Graphics2D g) {
		Paint tmp = g.getPaint();
		g.setPaint(new TexturePaint(background, new Rectangle(0, 0, background.getWidth(), background.getHeight())));
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setPaint(tmp);
	}

	private void drawRoad(Graphics2D g, int dx) {
		// The road holds two lanes of cars plus 30 pixels: 64*2+30 = 158, centred vertically.
		int h = (CAR_DIM.height * 2) + 30;
		int y = (getHeight() - h) / 2;
		g.setPaint(new GradientPaint(new Point(0, y), Color.DARK_GRAY, new Point(0, y + h), Color.GRAY));

		g.fillRect(0, y, getWidth(), h + 10);

		g.setColor(Color.DARK_GRAY);
		g.fillRect(0, y + h + 10, getWidth(), 5);

		g.setColor(Color.BLACK);
		g.drawRect(-10, y, getWidth() + 20, h);
		g.drawRect(-10, y + h, getWidth() + 20, 10);
		g.drawRect(-10, y, getWidth() + 20, 7);
		g.drawRect(-10, y + h + 10, getWidth() + 20, 5);

		g.setColor(new Color(225, 225, 225));

		// Centre-line dashes are one car length (129) long and repeat every 258 pixels; they don't
		// move with dx.
		for (int x = 0; x < getWidth(); x += CAR_DIM.width * 2) {
			g.fillRect(x, y + (h / 2) - 5, CAR_DIM.width, 7);
		}

		// The start line sits at the panel centre when dx is 0 and the finish line ROAD_WIDTH
		// pixels further on; both slide left as dx grows.
		g.fillRect((getWidth() / 2) - 10 - dx, y + 11, 15, h - 15);
		g.fillRect(ROAD_WIDTH + (getWidth() / 2) - 10 - dx, y + 11, 15, h - 15);

	}

	private void drawPlayers(Graphics2D g, int dx) {
		for (Player p : game.getPlayers()) {
			// The car's right end lands at the panel centre plus its distance in pixels minus dx,
			// so the car at the view's own distance has its front exactly at the centre.
			int x = (int) ((p.getTotalDistance() / 1000.0f) * ROAD_WIDTH) - dx + (getWidth() / 2) - CAR_DIM.width;
			// The base is (height - 143)/2; even avatar ids add 74 to reach the lower lane, odd
			// ids subtract 5.
			int y = (getHeight() - ((CAR_DIM.height * 2) + 15)) / 2 + ((p.getAvatarId() % 2 == 0) ? CAR_DIM.height + 10 : -5);
			g.drawImage(CARS[p.getAvatarId()], x, y, CAR_DIM.width, CAR_DIM.height, null);
		}
	}

	private void drawInfos(Graphics2D g, int dx) {
		for (Player p : game.getPlayers()) {
			int x = (int) ((p.getTotalDistance() / 1000.0f) * ROAD_WIDTH) - dx + (getWidth() / 2) - CAR_DIM.width;
			int y = (getHeight() - ((CAR_DIM.height * 2) + 15)) / 2 + ((p.getAvatarId() % 2 == 0) ? CAR_DIM.height + 10 : -5);

			// The label is centred on the car image's own width, not CAR_DIM, and its tip sits a
			// fifth of the image height below the car's top.
			drawInfos(p, g, x + CARS[p.getAvatarId()].getWidth() / 2 - INFO.width / 2, y - INFO.height + CARS[p.getAvatarId()].getHeight() / 5);
		}
	}

	private void drawInfos(Player player, Graphics2D g, int x, int y) {
		Composite tmp = g.getComposite();

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g.setComposite(ALPHA);

		// Downward triangle: the top edge runs from x to x+50 and the tip lies 40 pixels lower at
		// the middle; the fourth point repeats the first.
		Polygon p = new Polygon(new int[] { x, x + INFO.width, x + (INFO.width / 2), x }, new int[] { y, y, y + INFO.height, y }, 4);

		g.setColor(player.canMove(null) ? Color.GREEN : Color.RED);

		g.drawPolygon(p);
		g.fillPolygon(p);

		// Restores the earlier composite so only the triangle is drawn at 70% opacity and the name
		// is drawn solid.
		g.setComposite(tmp);

		g.setColor(Color.BLACK);

		g.setFont(new Font(Font.DIALOG, Font.BOLD, 14));

		// The name is centred on the triangle with its baseline one ascent below the top.
		g.drawString(player.getName(), x + INFO.width / 2 - g.getFontMetrics().stringWidth(player.getName()) / 2, y + g.getFontMetrics().getAscent());
	}

	/**
	 * Steps 2 px per frame with a 1 ms sleep, running off the event thread. Only repaint is
	 * requested from here. Animations run one at a time, and a change that came during one starts
	 * the next.
	 */
	public synchronized void run() {
		// The target is read once, when the thread starts. The loop can run up to 2 pixels past
		// it: going from 100 to 105 refreshes at 100, 102 and 104 and stops with position 106.
		int dx = getDX();

		if (lastPosition < dx) {
			position = lastPosition;
			while (position <= dx) {
				refresh();
				position += 2;
			}
		} else {
			position = lastPosition;
			while (position >= dx) {
				refresh();
				position -= 2;
			}
		}

		// Because position ends within 2 pixels of the target, the update call below starts
		// another animation only if the distance has shifted by 10 or more pixels in the meantime.
		lastPosition = position;
		update(game, null);
	}

	private void refresh() {
		try {
			// repaint only queues painting; an interrupt skips that step's repaint, but the loop
			// still advances.
			Thread.sleep(1);
			repaint();
		} catch (InterruptedException e) {
		}
	}

}
