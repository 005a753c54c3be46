package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

// The passport's success and message sheets' data under the names their content lambdas give them.
typealias ChangeEmailSuccessState = ChangeEmailSuccessBottomSheetData
typealias ChangePhoneSuccessState = ChangePhoneSuccessBottomSheetData
typealias MessageBottomSheetState = SocialAccountBindingBottomSheetData

/** The e-mail support sheet's data (its explanation is the message); its button opens the support form. */
typealias SupportBottomSheetState = EmailTechnicalSupportBottomSheetData

/** Change wording (the user had an e-mail before) rather than add wording. */
val ChangeEmailSuccessBottomSheetData.isChange: Boolean get() = userHadEmail

/** The sheet's message (its formatted title) and its button's text. */
val SocialAccountBindingBottomSheetData.text: String get() = title
val SocialAccountBindingBottomSheetData.buttonText: String get() = actionText
