package kz.evvanix.mybpm_util.model.etc;

public class LanguageSetting {
  public boolean isDefault;

  /**
   * Код языка.
   */
  public String code;

  /**
   * Значение, которое отображается на экране.
   */
  public String displayName;

  /**
   * Короткое отображаемое значение.
   */
  public String shortName;

  /**
   * Для задания порядка элементов при сортировке
   */
  public Integer orderIndex;

  public String languageTag;

  public Boolean isActive;

  public static LanguageSetting of(boolean isDefault, int orderIndex) {
    LanguageSetting ret = new LanguageSetting();
    ret.isDefault = isDefault;
    ret.orderIndex = orderIndex;
    return ret;
  }

  /**
   * A null flag counts as inactive.
   */
  public boolean isActive() {
    return isActive != null && isActive;
  }

  /**
   * A missing index gives Integer.MAX_VALUE, so unordered settings sort last.
   */
  public int orderIndex() {
    return orderIndex != null ? orderIndex : Integer.MAX_VALUE;
  }
}
