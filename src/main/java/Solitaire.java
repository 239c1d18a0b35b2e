/**
   This class is the main class of the card game Solitaire.
*/
public class Solitaire {
    /**
       The method main of the application.
    */
    public static void main(String[] args) {
        MainWindow mainWindow = new MainWindow("Solitaire");
        // The callbacks object is created for its side effects on the window and is not kept.
        new MenuCallBacks(mainWindow);
        // Packing before showing sizes the window to its contents.
        mainWindow.pack();
        mainWindow.setVisible(true);
    }
}
