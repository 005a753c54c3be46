/*
 * Function object that maps each DTO to its model through toModel.
 */
package app.spay

import spay.sdk.data.dto.response.DataDtoInterface

object DataDtoToModelMapper : Function1<DataDtoInterface, Any?> {
    override fun invoke(model: DataDtoInterface): Any? {
        return model.toModel()
    }
}
