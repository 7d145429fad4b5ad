/*
 * Menu entry: the id reported on selection, a label, description lines and the y that Menu.layout
 * assigns.
 */
import java.util.Vector;

public final class MenuItem
{
	public MenuItem(int id, String label)
	{
		this.id = id;
		this.label = label;
	}

	public final void addLine(String line)
	{
		lines.addElement(line);
	}

	public int id;
	public String label;
	public Vector lines = new Vector();
	public int y;
}
