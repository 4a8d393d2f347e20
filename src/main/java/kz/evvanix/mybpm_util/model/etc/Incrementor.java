/*
 * Mutable counter: starts at zero, increment adds one, clear resets to zero.
 */
package kz.evvanix.mybpm_util.model.etc;

public class Incrementor
{
  private Integer value = 0;

  public Integer get() {
    return value;
  }

  public void increment() {
    value++;
  }

  public void clear() {
    value = 0;
  }
}
