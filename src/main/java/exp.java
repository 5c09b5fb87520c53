import javax.swing.JFrame;

public class exp extends JFrame{
	public exp() {
		setTitle("exp");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(640, 480);
	}
	public static void main(String[] args) {
		new exp();
	}
}
