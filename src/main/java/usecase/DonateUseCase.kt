package usecase

/**
 * The donation step that DonatesView takes from the container by this type; the view holds it
 * lazily and calls none of its members.
 */
class DonateUseCase
