/*
 * Runs one frame of an arcade game per call to run: update moves the player, rocks and coin and
 * checks hits, render paints everything into an off-screen image, and draw copies that image onto
 * the panel. Collecting a coin adds a red clone and starts a tick counter. Every 15 ticks one
 * clone, chosen round-robin, is moved onto the player's vertices as they were 10 ticks earlier, so
 * the clones trail the player's path. Touching a rock or a clone, or the countdown reaching zero,
 * sets player.intersects, which Player turns into its crash.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

public class GamePanel extends JPanel implements Runnable,KeyListener{

	public BufferedImage image;
	public Graphics2D g;
	public Graphics g2;
	
	public Player player;
	public Coin coin;
	public ArrayList<Player> clones;
	private boolean timerStart;
	
	/**
	 * Counts ticks once the first coin is taken; a value of 5 records the player's vertices and 15
	 * applies them to a clone.
	 */
	private int timer;
	private int index;
	private int [] tempx, tempy;
	private Font font;
	
	/**
	 * Countdown in ticks; at the 20 ms timer period set in exp this is 10 seconds, and each
	 * collected coin refills it.
	 */
	private int time=500;
	private int timeLeft=time;
	
	ArrayList<Rocks> rocks;
	private int newClone;
	
	public GamePanel() {
		
	setPreferredSize(new Dimension(800,600));	
	setMinimumSize(new Dimension(800,600));
	setMaximumSize(new Dimension(800,600));
	
	setFocusable(true); 
	requestFocus();
	
	addKeyListener(this);
	
	image = new BufferedImage(800,600,BufferedImage.TYPE_INT_RGB);
	g = image.createGraphics();
	g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	
	player = new Player();
	coin = new Coin();
	clones = new ArrayList<>();
	
	tempx = new int[player.x.length];
	tempy = new int[player.y.length];
	
	font = new Font("Century Gothic",Font.PLAIN,30);
	
	
	rocks = new ArrayList<>();
		for(int i = 0 ; i < 3; i++) {
			rocks.add(new Rocks());
			// Each Rocks constructor replaces the static list with a new empty one, so the shared
			// list must be set again after every construction; the last assignment leaves all
			// three rocks able to see each other in their collision checks.
			Rocks.rocks =rocks;	
		}
	}
	
	@Override
	public void run() {
		update();
		render();
		draw();
	}

	private void update() {
		timeLeft--;
		player.update();
		coin.update();
		
		for(Rocks rock : rocks) {
			rock.update();
			if(player.getBounds().intersects(rock.getBounds())) {
				player.intersects = true;
			}
		}
		
		if(timeLeft <=0) {
			player.intersects=true;
			timeLeft=0;
		}
		if(player.getBounds().intersects(coin.getBounds())) {
			coin.intersects = true;
			clones.add(new Player());
			
			for(int i = 0 ; i < player.x.length ; i++) {
				// newClone equals the index of the clone just added; the shift places it 1000
				// pixels right and down, outside the 800 by 600 area, until its first turn in the
				// rotation moves it.
				clones.get(newClone).x[i] += 1000;
				clones.get(newClone).y[i] += 1000;
			}
			newClone++;
			timerStart = true;
			timeLeft = time;
		}
		
		for(int i = 0 ; i < clones.size() ; i++) {
			clones.get(i).color = Color.red;
			if(player.getBounds().intersects(clones.get(i).getBounds())) {
				player.intersects = true;
			}
		}
		
		if(timerStart)
			timer++;
		if(timer == 5) {
			for(int i = 0 ; i < player.x.length ; i++) {
				tempx[i] = player.x[i];
				tempy[i] = player.y[i];
			}
		}
		
		if(timer >=15) {
			// Wraps the round-robin slot, so with two clones index runs 0, 1, 0, 1; clones is
			// never empty here because timer only advances after a coin has added a clone.
			if(index == clones.size())
				index = 0 ;
			
			for (int i = 0; i < player.x.length; i++) {
				clones.get(index).x[i] = tempx[i];
				clones.get(index).y[i] = tempy[i];
			}
			
			clones.get(index).angle= player.angle;
			timer = 0;
			index++;
		}
		
	}

	private void render() {
		g.setColor(new Color(60,120,150));
		g.fillRect(0,0,800,600);
		g.setColor(Color.black.darker());
		g.setStroke(new BasicStroke(15));
		g.drawRect(0, 0, 800, 600);
		
		String coinsText = "COINS : " + coin.score;
		g.setFont(font);
		g.drawString(coinsText, 620, 50);
		// Integer division shows whole seconds, so 499 ticks display as 9.
		String timeText= "Time : " + timeLeft/50;
		g.drawString(timeText, 50, 50);
	
		player.render(g);
		
		for (Rocks rock : rocks) {
			rock.render(g);
		}
		
		coin.render(g);
		
		for(int i = 0 ; i < clones.size() ; i++) {
			clones.get(i).render(g);
		}
		
	}

	private void draw() {
		g2 = getGraphics();
		g2.drawImage(image,0,0,null);
		g2.dispose();
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_LEFT)
			player.left = true;
		if(e.getKeyCode() == KeyEvent.VK_RIGHT)
			player.right = true;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_LEFT)
			player.left = false;
		if(e.getKeyCode() == KeyEvent.VK_RIGHT)
			player.right = false;
	}
	
}
