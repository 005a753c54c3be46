package unnamed

//внутренний класс для хранения результата проверки пользователя
internal data class CheckUserResult(val found: Boolean, val canRegister: Boolean?)
