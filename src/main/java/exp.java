/*
 * Opens a window holding the game panel, packs it to the panel's 800 by 600 size, and calls the
 * panel's run every 20 ms.
 */
import javax.swing.JFrame;
import javax.swing.Timer;

public class exp extends JFrame{
	public GamePanel panel = new GamePanel();
	public Timer timer = new Timer(20, e -> panel.run());
	public exp() {
		setTitle("exp");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(640, 480);
		add(panel);
		pack();
		setVisible(true);
		panel.requestFocus();
		timer.start();
	}
	public static void main(String[] args) {
		new exp();
	}
}
