/*
 * Provides one player slot on the new-game screen, where a combo box picks empty, Human or
 * Computer. Choosing a type shows or hides the name field, the avatar slider with its preview and
 * the Strong box, and recolours the row. The slider ranges over the RoadPanel.CARS indices, and
 * each change reloads the preview icon. createPlayer turns an activated slot into a HumanPlayer,
 * or into an AIPlayer with StrongBehavior when Strong is ticked and WeakBehavior otherwise.
 */
package ui;

import core.Game;
import core.NameGenerator;
import core.Player;
import core.behaviors.StrongBehavior;
import core.behaviors.WeakBehavior;
import core.players.AIPlayer;
import core.players.HumanPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.blocks.RoadPanel;

public class CreatePlayer extends JPanel implements ActionListener, ChangeListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * The empty first entry marks an unused slot, and the type checks compare the selected item to
	 * these same array elements by reference.
	 */
	private static final String[] TYPES={"", "Human", "Computer"};
	private Color defaultBackground=Color.BLACK;
	private JTextField name=new JTextField(NameGenerator.getInstance().generateName());
	private JCheckBox strong=new JCheckBox("Strong");
	private JComboBox type=new JComboBox(TYPES);
	private JPanel options=new JPanel();
	private JLabel avatar=new JLabel();
	private JSlider avatarID;
	
	public CreatePlayer(int id)
	{
		super(new BorderLayout());
		// Starting at id-1 gives each slot its own car by default: player 1 starts on car 0 and
		// player 6 on car 5.
		avatarID=new JSlider(JSlider.VERTICAL,0,RoadPanel.CARS.length-1,id-1);
		avatarID.setPreferredSize(new Dimension(20,85));
		// Called once here so the preview shows before the first slider change.
		setAvatar();
		type.addActionListener(this);
		avatarID.addChangeListener(this);
		setBorder(BorderFactory.createTitledBorder("Player "+id));
		setBackground(Color.BLACK);
		initComponents();
		addComponents();
	}
	
	private void setAvatar()
	{
		avatar.setIcon(new ImageIcon(RoadPanel.CARS[avatarID.getValue()]));
	}
	
	private void initComponents()
	{
		options.setOpaque(false);
		name.setToolTipText("Player's name");
		name.setPreferredSize(new Dimension(125,35));
		name.setFont(new Font("Dialog", Font.BOLD, 14));
	}
	
	private void addComponents()
	{
		add(type,"West");
		add(options,"Center");
		options.add(new JLabel("Name :"));
		options.add(name);
		options.add(getSpace(30));
		options.add(avatarID);
		options.add(avatar);
		options.add(getSpace(15));
		options.add(strong);
		// The options stay hidden until a non-empty type is chosen, and actionPerformed then
		// toggles them.
		options.setVisible(false);
		// Strong is left visible here, but actionPerformed hides it for every type except
		// Computer; activate() changes the selection and fires that handler for row 1.
		strong.setVisible(true);
	}
	
	private Component getSpace(int width)
	{
		JPanel p=new JPanel();
		p.setOpaque(false);
		p.setPreferredSize(new Dimension(width,1));
		return p;
	}
	
	public String getPlayerName()
	{
		return name.getText();
	}

	public boolean isActivated()
	{
		if(type.getSelectedItem()!=TYPES[0])
			return true;
		return false;
	}
	
	public boolean isHuman()
	{
		if(type.getSelectedItem()==TYPES[1])
			return true;
		return false;
	}
	
	public boolean isComputer()
	{
		if(type.getSelectedItem()==TYPES[2])
			return true;
		return false;
	}
	
	public int getAvatarID()
	{
		return avatarID.getValue();
	}
	
	public void activate()
	{
		type.setSelectedItem(TYPES[1]);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==type)
		{
			options.setVisible(isActivated());
			// Human rows turn light grey, computer rows grey, and unused rows go back to the black
			// default.
			setBackground(isActivated()?isHuman()?Color.LIGHT_GRAY:Color.GRAY:defaultBackground);
			strong.setVisible(isComputer());
		}
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		setAvatar();
	}
	
	public Player createPlayer(Game game)
	{
		// Callers must check isActivated first, as CreateGame does, so an empty slot should not
		// reach here.
		if(!isActivated())
			throw new NullPointerException("cannot create a null player");
		if(type.getSelectedItem()==TYPES[1])
			return new HumanPlayer(game, getPlayerName(), getAvatarID());
		// Any activated slot that is not Human is a computer, and the Strong box is read only now,
		// at creation.
		return new AIPlayer(game, getPlayerName(), getAvatarID(),(strong.isSelected()?new StrongBehavior():new WeakBehavior()));
	}
}
