/*
 * Declares the one callback that fills a LoginActivity's injected fields.
 */
package app.di.component;

import ir.lorrilix.driver.activities.LoginActivity;

public interface LoginActivityMembersInjector {
    void injectMembers(LoginActivity loginActivity);
}
