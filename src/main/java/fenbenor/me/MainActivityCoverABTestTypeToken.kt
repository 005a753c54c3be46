/*
 * Declares an empty class fixing AbstractTask's type argument to CoverABTest.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.CoverABTest

class MainActivityCoverABTestTypeToken : AbstractTask<CoverABTest>()
