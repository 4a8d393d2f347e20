// Stand-in for the maker's mybpm_util_light library, which no registry serves: only what this project uses.
package kz.evvanix.mybpm_util_light.enums;

/**
 * A few built-in fields of a business object, with their labels in Russian, English, Kazakh and
 * Kazakh in Latin script.
 */
public enum BoNativeFieldType {
  NAME("Наименование", "Name", "Атауы", "Atauy"),
  AUTHOR("Автор", "Author", "Автор", "Avtor"),
  CREATED_AT("Дата создания", "Created at", "Құрылған күні", "Qurylğan küni");

  private final String labelRus, labelEng, labelKaz, labelQaz;

  BoNativeFieldType(String labelRus, String labelEng, String labelKaz, String labelQaz) {
    this.labelRus = labelRus;
    this.labelEng = labelEng;
    this.labelKaz = labelKaz;
    this.labelQaz = labelQaz;
  }

  public String labelRus() {return labelRus;}

  public String labelEng() {return labelEng;}

  public String labelKaz() {return labelKaz;}

  public String labelQaz() {return labelQaz;}
}
