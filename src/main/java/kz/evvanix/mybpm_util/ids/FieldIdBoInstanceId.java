package kz.evvanix.mybpm_util.ids;

import java.util.Objects;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Описание Id поля бизнак-объекта
 */
@ToString
@EqualsAndHashCode
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class FieldIdBoInstanceId {
  /**
   * Id поля бизнес-объекта. Используется строковое представление
   */
  public final String fieldId;
  /**
   * Id бизнес-объект. Используется стровое представление
   */
  public final String boInstanceId;

  /**
   * Создаивает объект
   *
   * @param fieldId      Id поля объекта
   * @param boInstanceId Id объекта
   * @return описание Id поля объекта
   */
  public static FieldIdBoInstanceId of(
    /*
     * <p>Id поля бизнес-объекта</p>
     */
    String fieldId,
    /*
     * <p>Id бизнес-объекта</p>
     */
    Object boInstanceId
  ) {
    // fieldId must not be null; boInstanceId is a String or an ObjectId and is stored as a string.
    return new FieldIdBoInstanceId(Objects.requireNonNull(fieldId), Ids.idToStrVariant(boInstanceId));
  }
}
