/*
 * AppError with no cause and no message, so its message is null.
 */
package fenbenor.me.core

class EmptyListError: AppError(null)
