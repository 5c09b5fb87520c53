/*
 * Models the player's ship as a four-point polygon that turns 5 degrees per tick while left or
 * right is held and moves forward along its heading every tick. When any vertex leaves the 800 by
 * 600 area or the caller sets intersects, the ship turns red, stops, jumps far off screen and
 * releases 50 red particles. render then moves those particles outward for one second.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Random;

public class Player {
	
	public int [] x ;
	public int [] y ;
	
	private int [] defaultx, defaulty;
	
	public double angle;
	public double dx, dy;
	public double speed;
	
	public boolean left, right;
	
	public Color color;
	private boolean timerStart;
	private long start;
	private boolean animation;
	private long delay;
	
	private ArrayList<Rectangle> rects;
	private boolean stop,done;
	private int particleAngle;
	private Random rand;
	private double rad;
	private int rectsSize;
	private double [] particleDy;
	private double [] particleDx;
	public boolean intersects;

	public Player() {
		
		x = new int[4];
		y = new int[4];
		
		// Unset elements stay 0, so the shape is (15,20), (0,30), (15,0), (30,30) before being
		// shifted to near the bottom centre.
		x[0]=15;x[2]=15;x[3]=30;
		y[0]=20;y[1]=30;y[3]=30;
		
		defaultx = new int[4];
		defaulty = new int[4];
		
		defaultx[0]=15;defaultx[2]=15;defaultx[3]=30;
		defaulty[0]=20;defaulty[1]=30;defaulty[3]=30;
		
		for (int i = 0; i < x.length; i++) {
			x[i] += 385;
		}
		for (int i = 0; i < y.length; i++) {
			y[i] += 565;
		}
		
		rectsSize = 50;
		angle = 0;
		speed = 5;
		color = Color.ORANGE;	
		
		rand = new Random();
		
		rects = new ArrayList<>();
		
		particleDx = new double[rectsSize];
		particleDy = new double[rectsSize];
	
	}
	
	public Rectangle getBounds() {
		// The corner uses the leftmost x (vertex 1) and the topmost y (vertex 2), giving a 30 by
		// 30 square that matches the unrotated shape; rotation is not taken into account.
		return new Rectangle(x[1], y[2],30,30);
	}
	
	public void update() {
		
		if(!done)
		for (int i = 0; i < x.length; i++) {
			if (x[i] > 800 || y[i] > 600 || x[i] < 0 || y[i] < 0 ||intersects) {
				color = Color.RED;
				timerStart = true;
				intersects = false;
				for (int j = 0; j < rectsSize; j++) {
					particleAngle = rand.nextInt(360);
					rad = Math.toRadians(particleAngle);
					rad -= angle;
					particleDx[j] = Math.cos(rad) * 1.2;
					particleDy[j] = Math.sin(rad) * 1.2;
					stop = true;
					rects.add(new Rectangle(x[0], y[0], 7, 7));
					done = true;
				}
				for (int t = 0; t < x.length; t++) {
					// Adding 50000 puts the ship far outside the drawing area, so it no longer
					// shows or meets rocks, coins or clones.
					x[t] += 50000;
					y[t] += 50000;
				}
			}
		}
		
		if (timerStart) {
            start = System.currentTimeMillis();
            delay = 1000;
            timerStart = false;
            animation = true;
		}
		// Before any crash, start and delay are both 0, so this test keeps animation off.
		if (System.currentTimeMillis() - start >= delay) {
			animation = false;
		}
		
		if(left)
			angle -= 5;
		if(right)
			angle += 5;
		
		// The casts below truncate: at angle 5, dx is about 0.44 and becomes 0 while dy is about
		// 4.98 and becomes 4, so slight turns give no sideways movement; heading 0 points up
		// because y is reduced by dy.
		dx = Math.sin(Math.toRadians(angle)) * speed;
		dy = Math.cos(Math.toRadians(angle)) * speed;

		if(!stop)
		for(int i = 0 ; i < x.length ; i++) {
				x[i] += (int) dx;
				y[i] -= (int) dy;
		}
	}
	
	public void render(Graphics2D g) {
		AffineTransform old = g.getTransform();
		
		g.setColor(color);
		// The rotation is about vertex 0 and affects only drawing; the stored vertices and the
		// bounds stay unrotated.
		g.rotate(Math.toRadians(angle), x[0], y[0]);
		g.fillPolygon(x, y, x.length);
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(3));
		g.drawPolygon(x, y, x.length);
		g.setTransform(old);
		
		
		
		if (animation) {
            g.setColor(Color.red);
            for (int i = 0; i < rectsSize; i++) {
                Rectangle rect = rects.get(i);
                // Compound assignment casts back to int, so 400 minus 1.2 gives 398.8, stored as
                // 398, while 400 plus 0.5 truncates back to 400.
                rect.x -= particleDx[i];
                rect.y -= particleDy[i];
                g.fill(rect);
            }
        }
	}
	
	
	
}
