/*
 * Declares the single injection entry point for MainController.
 */
package ir.lorrilix.driver.Controller.Main;

public interface MainComponent {

  void inject(MainController controller);

}
