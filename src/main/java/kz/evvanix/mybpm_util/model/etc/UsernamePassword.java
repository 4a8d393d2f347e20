/*
 * Immutable pair of a username and a password, created only through the of factory because the
 * constructor is private.
 */
package kz.evvanix.mybpm_util.model.etc;

public class UsernamePassword {
  public final String username, password;

  public static UsernamePassword of(String username, String password) {
    return new UsernamePassword(username, password);
  }

  private UsernamePassword(String username, String password) {
    this.username = username;
    this.password = password;
  }
}
