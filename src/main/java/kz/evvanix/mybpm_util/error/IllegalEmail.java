/*
 * Unchecked exception whose message quotes the rejected e-mail address in backticks.
 */
package kz.evvanix.mybpm_util.error;

public class IllegalEmail extends RuntimeException {
  public IllegalEmail(String email) {
    super("Формат e-mail адреса некорректный, email = `" + email + "`");
  }
}
