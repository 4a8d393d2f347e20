// Stand-in for the maker's mybpm_util_light library, which no registry serves: only what this project uses.
package kz.evvanix.mybpm_util_light.enums;

import java.util.Optional;

/**
 * Whether a field of a business object is built in (NATIVE) or added by a user (DYNAMIC). A prefix
 * holds neither ':' nor '-', the separators of FieldId and KanbanCardFieldId.
 */
public enum BoFieldArchetype {
  NATIVE("N"),
  DYNAMIC("D");
  private final String prefix;

  public String prefix() {return prefix;}

  BoFieldArchetype(String prefix) {this.prefix = prefix;}

  public static Optional<BoFieldArchetype> byPrefix(String prefix) {
    for (BoFieldArchetype value : BoFieldArchetype.values()) {
      if (value.prefix.equals(prefix)) return Optional.of(value);
    }
    return Optional.empty();
  }
}
