/*
 * Lists the chat binding kinds, each with the text prefix used in ChatRoomType strings. byPrefix
 * matches exactly and case-sensitively, returning empty for unknown or null text.
 */
package kz.evvanix.mybpm_util.model.chat;

import java.util.Optional;

/**
 * <u>Утиль</u>
 * Тип привязки чата
 */
public enum ChatType {
  BOI("BOI"),
  PLUGIN("PLUGIN");
  private final String prefix;

  public String prefix() {return prefix;}

  ChatType(String prefix) {this.prefix = prefix;}

  public static Optional<ChatType> byPrefix(String prefix) {
    for (ChatType value : ChatType.values()) {
      if (value.prefix.equals(prefix)) return Optional.of(value);
    }
    return Optional.empty();
  }
}
