// Stand-in for the maker's mybpm_util_light library, which no registry serves: only what this project uses.
package kz.evvanix.mybpm_util_light.errors;

/**
 * An error that a REST caller answers with: status is the HTTP status to reply with.
 */
public class RestError extends RuntimeException {
  public final int status;

  public RestError(String message) {
    this(500, message, null);
  }

  public RestError(int status, String message, Throwable cause) {
    super(message, cause);
    this.status = status;
  }
}
