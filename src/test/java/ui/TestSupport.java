package ui;

import core.Game;
import core.Player;
import core.behaviors.StrongBehavior;
import core.behaviors.WeakBehavior;
import core.players.AIPlayer;
import core.players.HumanPlayer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.blocks.CardButton;

/**
 * Answers the modal dialogs the game opens, in the order they appear, and records their texts.
 * Answers: an option's text for an input dialog ("put this card", a target's name), "yes" or "no"
 * for a confirmation, "discard" to take the discard pile in a DrawWindow (else the draw pile).
 */
public final class TestSupport
{
	public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<String>());
	private static final ConcurrentLinkedQueue<String> ANSWERS = new ConcurrentLinkedQueue<String>();
	private static final Set<Window> DONE = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());

	static
	{
		// MouseEvent's first use takes the toolkit's lock; taken here, before any window shows, it
		// cannot deadlock with the toolkit's own thread.
		MouseEvent.getMaskForButton(MouseEvent.BUTTON1);
		Thread t = new Thread(() -> {
			while (true)
				try
				{
					Thread.sleep(40);
					SwingUtilities.invokeAndWait(TestSupport::answerVisibleDialogs);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		});
		t.setDaemon(true);
		t.start();
	}

	private TestSupport()
	{
	}

	/** Forgets earlier messages and answers, then queues these answers. */
	public static void answer(String... answers)
	{
		MESSAGES.clear();
		ANSWERS.clear();
		Collections.addAll(ANSWERS, answers);
	}

	/** Runs the code on the event thread, as a click would, and waits for it. */
	public static void onEdt(Runnable code) throws Exception
	{
		SwingUtilities.invokeAndWait(code);
	}

	/**
	 * A started game whose players, "human", "weak" or "strong", are named P1, P2... and sit in
	 * the given order, so P1 plays first.
	 */
	public static Game game(String... kinds) throws Exception
	{
		Game game = new Game();
		for (int i = 0; i < kinds.length; i++)
		{
			String name = "P" + (i + 1);
			game.addPlayer(kinds[i].equals("human") ? new HumanPlayer(game, name, i)
					: new AIPlayer(game, name, i, kinds[i].equals("strong") ? new StrongBehavior() : new WeakBehavior()));
		}
		game.start();
		game.getPlayers().sort(Comparator.comparing(Player::getName));
		return game;
	}

	public static <T> List<T> find(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	public static JButton button(Container root, String text)
	{
		for (JButton b : find(root, JButton.class))
			if (b.getText().equals(text))
				return b;
		throw new AssertionError("no button " + text);
	}

	public static Object field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	public static void click(Component c)
	{
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
	}

	private static void answerVisibleDialogs()
	{
		for (Window w : Window.getWindows())
		{
			if (!(w instanceof JDialog) || !w.isShowing() || !DONE.add(w))
				continue;
			JDialog dialog = (JDialog) w;
			if (dialog instanceof DrawWindow)
			{
				List<CardButton> piles = find(dialog.getContentPane(), CardButton.class);
				boolean discard = "discard".equals(ANSWERS.peek());
				if (discard)
					ANSWERS.poll();
				click(piles.get(discard ? piles.size() - 1 : 0));
				continue;
			}
			JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class).get(0);
			MESSAGES.add(dialog.getTitle() + ": " + pane.getMessage());
			if (pane.getWantsInput())
			{
				String answer = ANSWERS.poll();
				for (Object value : pane.getSelectionValues())
					if (value.toString().equals(answer))
						pane.setInputValue(value);
				pane.setValue(JOptionPane.OK_OPTION);
			}
			else if (pane.getOptionType() == JOptionPane.YES_NO_OPTION)
				pane.setValue("no".equals(ANSWERS.poll()) ? JOptionPane.NO_OPTION : JOptionPane.YES_OPTION);
			else
				pane.setValue(JOptionPane.OK_OPTION);
		}
	}
}
