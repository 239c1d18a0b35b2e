import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/** This class models the <b>main window</b> of the
  * program.
  *
  * In addition to functioning as the instance that supplied
  * top-level viewing of the game program is to the user, a key
  * function of this class is to "hook together" the low-level
  * model classes of the program, and to make these model objects
  * available to each other.
  */
public class MainWindow extends JFrame implements KeyListener {
  private ArrayList<String> helpFile;

  private CardResources cr;
  private CardRows crs;
  private ColumnDecksPanel cdp;
  private DestinationDeck[] dda;
  private DestinationDeckPanel ddp;
  private MainMenu mm;
  private MainPanel mp;
  private MoveProcessor move;
  private PlayDeck pd;
  private PlayDeckPanel pdp;

  private Robot robot;

  public MainWindow(String title) {
    super(title);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);  //default behavior when [X] button is pressed on window.

    // Create some of the top-level model classes:

    setLocation(200, 50);
    cr=new CardResources();
    Deck deck=new Deck(cr);
    // The robot stays null where a Robot cannot be created, so callers of getRobot must handle
    // null.
    robot=null;
    try {
      robot=new Robot();
    } catch (AWTException e) {}

    crs=new CardRows(deck);
    pd=new PlayDeck(deck);
    dda=new DestinationDeck[4];
    // There are four destination decks, indexed 0 to 3, each given its index.
    for (int i=0; i<4; i++) dda[i]=new DestinationDeck(i);

    cdp=new ColumnDecksPanel(this, crs);
    pdp=new PlayDeckPanel(this, cr);
    ddp=new DestinationDeckPanel(this, cr);
    move=new MoveProcessor(this);
    mm=new MainMenu();
    JMenuBar mb=new JMenuBar();
    mb.add(mm);
    setJMenuBar(mb);  // Set the menu bar on the frame.

    mp=new MainPanel(ddp, pdp, cdp);
    getContentPane().add(mp);
    // The frame must hold keyboard focus to receive Enter, and the child panels are made
    // non-focusable for that reason.
    addKeyListener(this);  // This window is "listening" for keyboard events.

    // The help text is loaded last, so getHelpFile returns null until the constructor finishes.
    initHelpFile();
  }

  public CardResources getCardResources() {return cr;}

  public CardRows getCardRows() {return crs;}

  public ColumnDecksPanel getColumnDecksPanel() {return cdp;}

  public PlayDeck getPlayDeck() {return pd;}

  public PlayDeckPanel getPlayDeckPanel() {return pdp;}

  public DestinationDeck[] getDestinationDecks() {return dda;}

  public DestinationDeckPanel getDestinationDeckPanel() {return ddp;}

  public MainPanel getMainPanel() {return mp;}

  public MainMenu getMainMenu() {return mm;}

  public MoveProcessor getMoveProcessor() {return move;}

  public ArrayList<String> getHelpFile() {return helpFile;}

  public Robot getRobot() {return robot;}

  public void keyPressed(KeyEvent e) {}

  // When the "Enter" key is released, the current move is performed
  // and the game is checked for a win.
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER) {
      // The win check runs after every move made with Enter.
      move.doMove();
      if (gameIsWon()) {  // Present the user with a "You Win" message.
        String[] message={"              ",
                          " Game is won! ",
                          "              "};
        // This dialog is modal, so play blocks until it is dismissed.
        new InfoDialog(this, "Win!", message, true).popUp();
      }
    }
  }

  public void keyTyped(KeyEvent e) {}

  public void newGame() {
    // Reset the move processor:
    move.reset();

    // Initialize a new deal of all of the cards:
    Deck deck=new Deck(cr);

    // Update all of the decks and panels:
    crs=new CardRows(deck);
    // New game objects replace the old ones, so references fetched earlier from the getters become
    // stale and must be fetched again.
    cdp.newGame(crs, cr);

    pd=new PlayDeck(deck);
    pdp.newGame(cr);

    dda=new DestinationDeck[4];
    for (int i=0; i<4; i++) dda[i]=new DestinationDeck(i);
    ddp.newGame(cr);
  }

  private void initHelpFile() {
    helpFile=new ArrayList<>();
    // The resource is looked up relative to this class's package.
    InputStream is=MainWindow.class.getResourceAsStream("help.txt");
    BufferedReader br=new BufferedReader(new InputStreamReader(is));
    String str;
    while ((str=readLine(br))!=null) helpFile.add(str);
    close(br);
  }

  // The game is won if:
  //
  //   -All columns have empty down decks.
  //   -There are no play deck cards.
  //   -All destination decks contain an ACE.
  private boolean gameIsWon() {
    // Each destination deck is checked separately, and all four must hold an ace.
    return crs.haveNoDown() &&
           pd.size()==0 &&
           dda[0].containsAce() &&
           dda[1].containsAce() &&
           dda[2].containsAce() &&
           dda[3].containsAce();
  }

  private static String readLine(BufferedReader br) {
    String s=null;
    try {
      s=br.readLine();
    } catch(IOException e) {
      // An I/O error is reported as null, which callers treat as end of input.
      return null;
    }
    return s;
  }

  private static void close(BufferedReader br) {
    try {
      br.close();
    } catch(IOException e) {}
  }
}
