/*
 * Shows the help text that the main window loaded as a read-only, unfocusable, monospaced text
 * area, and tells its enclosing scroll pane how to size and scroll it. The constructor sets rows
 * to the number of help lines and columns to the longest line, joins the lines into one string,
 * then derives the viewport size and scroll steps from the resulting preferred height. The
 * Scrollable getters only return the values fixed there.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JTextArea;
import javax.swing.Scrollable;

/** This class models the text area in which help text is displayed. It is set up
  * as a Scrollable JTextArea.
  */
public class HelpTextArea extends JTextArea implements Scrollable {
  private static final int VIEWPORT_LINES=25;  // Lines of text to show.

  private int unit, block;
  private boolean trackViewportHeight, trackViewportWidth;
  private Dimension preferredViewportSize;

  public HelpTextArea(MainWindow mw) {
    setFocusable(false);
    setEditable(false);

    setFont(new Font("Monospaced", Font.PLAIN, 12));
    ArrayList<String> helpFile=mw.getHelpFile();

    int rows=helpFile.size();
    // Rows follow the line count, so the preferred height covers the whole text and the scroll
    // pane, not the area, limits what is seen.
    setRows(rows);

    int lineLen, maxLineLen=-1;
    for (int i=0; i<rows; i++) {
      lineLen=helpFile.get(i).length();
      if (lineLen>maxLineLen) maxLineLen=lineLen;
    }
    setColumns(maxLineLen);

    String s="";
    for (int i=0; i<rows; i++) {
      // The last line gets no separator, so no empty trailing line is added.
      if (i==rows-1) s+=helpFile.get(i);
      else s+=helpFile.get(i)+System.lineSeparator();
    }
    setText(s);

    Dimension d=getPreferredSize();

    // Set scroll pane characteristic of this text area:
    trackViewportWidth=true;
    trackViewportHeight=false;
    int w=d.width;
    // Scales the full height down to 25 lines, rounded: a preferred height of 1500 over 100 rows
    // gives 1500*25/100+0.5 = 375.5, so 375.
    int h=(int)(((double)d.height*VIEWPORT_LINES)/rows+0.5);
    preferredViewportSize=new Dimension(w, h);
    // The average line height, which the scroll bar uses for one arrow click; with the numbers
    // above it is 15, and a page click is 45.
    unit=(int)(((double)d.height)/rows+0.5);
    block=3*unit;
  }

  public Dimension getPreferredScrollableViewportSize() {return preferredViewportSize;}

  public int getScrollableBlockIncrement(Rectangle r, int orient, int dir) {return block;}

  public int getScrollableUnitIncrement(Rectangle r, int orient, int dir) {return unit;}

  public boolean getScrollableTracksViewportHeight() {return trackViewportHeight;}

  public boolean getScrollableTracksViewportWidth() {return trackViewportWidth;}
}
