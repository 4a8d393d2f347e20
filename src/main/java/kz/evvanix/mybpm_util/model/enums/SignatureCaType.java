/*
 * Two signature CA kinds, ROOT and NCA, with no extra data.
 */
package kz.evvanix.mybpm_util.model.enums;

public enum SignatureCaType {
  ROOT,
  NCA,
}
