/*
 * Lists the kinds of tab (chat, files, people, history, print forms); each constant carries an
 * @EnumName label and an empty @EnumDescription, and a name lookup returns empty instead of
 * throwing.
 */
package kz.evvanix.mybpm_util.model.enums;

import java.util.Optional;

import kz.evvanix.script.ann.enums.EnumDescription;
import kz.evvanix.script.ann.enums.EnumName;

@EnumName("Тип таба")
@EnumDescription("")
public enum BoTabType {

  @EnumName("Чат")
  @EnumDescription("")
  CHAT,

  @EnumName("Файл")
  @EnumDescription("")
  FILES,

  @EnumName("Пользователи")
  @EnumDescription("")
  PEOPLE,

  @EnumName("История")
  @EnumDescription("")
  HISTORY,

  @EnumName("Печатные формы")
  @EnumDescription("")
  PRINT_FORM;

  /**
   * Returns empty for null or for any string that is not an exact constant name, e.g. "CHAT" gives
   * CHAT but "chat" gives empty, since valueOf is case-sensitive.
   */
  public static Optional<BoTabType> valueOfOpt(String nameStr) {
    // Needed because valueOf throws NullPointerException on null, which the catch below does not
    // handle.
    if (nameStr == null) return Optional.empty();
    try {
      return Optional.of(valueOf(nameStr));
    } catch (IllegalArgumentException ignore) {
      return Optional.empty();
    }
  }
}
