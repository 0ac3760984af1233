/*
 * Dagger component contract that fills a ChangeLanguageFragment's injected members.
 */
package ir.lorrilix.driver.ChangeLanguage;

public interface ChangeLanguageComponent {

    void inject(ChangeLanguageFragment fragment);
}
