/*
 * Holds who the current user is, as user and company ids kept as strings, together with their time
 * zone, language preferences and client type. Static factories build it, and the ids are turned
 * into ObjectId on demand.
 */
package kz.evvanix.mybpm_util.model.etc;

import java.util.TimeZone;

import kz.evvanix.mybpm_util.ids.Ids;

import org.bson.types.ObjectId;

/**
 * Информация о времени и языке для текущего аутентифицированного пользователя
 */
public class AuthUserInfo {
  public String userId;
  public String companyId;
  public TimeZone timeZone;
  public LangTuning langTuning;
  /**
   * No factory here sets clientType, so it stays null unless assigned directly.
   */
  public ClientType clientType;

  public static AuthUserInfo of(String userId, String companyId, TimeZone timeZone, LangTuning langTuning) {
    AuthUserInfo ret = new AuthUserInfo();
    ret.userId = userId;
    ret.companyId = companyId;
    ret.timeZone = timeZone;
    ret.langTuning = langTuning;
    return ret;
  }

  /**
   * Falls back to the JVM default time zone and a tuning that lists only RUS.
   */
  public static AuthUserInfo of(String userId, String companyId) {
    return of(userId, companyId, TimeZone.getDefault(), LangTuning.defaultLang());
  }

  /**
   * Both ids stay null; only the time zone and language get defaults.
   */
  public static AuthUserInfo empty() {
    AuthUserInfo ret = new AuthUserInfo();
    ret.timeZone = TimeZone.getDefault();
    ret.langTuning = LangTuning.defaultLang();
    return ret;
  }

  /**
   * Builds a new object through of, so clientType is not carried over and the original is left
   * unchanged.
   */
  public AuthUserInfo withOtherLang(MybpmLang lang) {
    return of(userId, companyId, timeZone, LangTuning.of(lang));
  }

  /**
   * Converts the stored string through Ids.toObjectId on every call; the String field itself is
   * not changed.
   */
  public ObjectId userId() {
    return Ids.toObjectId(userId);
  }

  public ObjectId companyId() {
    return Ids.toObjectId(companyId);
  }

  @Override
  public String toString() {
    return "AuthUserInfo(userId=" + userId + ", companyId=" + companyId + ", timeZone=" + timeZone + ", langTuning=" + langTuning + ", clientType=" + clientType + ")";
  }
}
