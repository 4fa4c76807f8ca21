/*
 * Three states a Resource reports: success, failure, or still loading.
 */
package api

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
