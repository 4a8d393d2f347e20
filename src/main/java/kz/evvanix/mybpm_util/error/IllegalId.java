/*
 * Unchecked error for an id string that cannot be decoded, keeping the string and its cause.
 */
package kz.evvanix.mybpm_util.error;

public class IllegalId extends RuntimeException {
  public final String strId;

  public IllegalId(String strId, Throwable e) {
    super("strId = `" + strId + "`", e);
    this.strId = strId;
  }
}
