/*
 * A field-free AppError subclass, built with null, for too-short comments.
 */
package fenbenor.me.features.comments.usecase

import fenbenor.me.core.AppError

class CommentTooShortValidationError : AppError(null)
