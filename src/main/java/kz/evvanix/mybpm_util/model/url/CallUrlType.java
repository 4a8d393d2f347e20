/*
 * Kinds of call URL, each holding its leading path prefix text.
 */
package kz.evvanix.mybpm_util.model.url;

public enum CallUrlType {
  CALL_PLUGIN("call/plugin/");

  public final String label;

  CallUrlType(String label) {
    this.label = label;
  }
}
