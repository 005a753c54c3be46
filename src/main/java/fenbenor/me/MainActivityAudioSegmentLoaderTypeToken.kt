/*
 * Declares an empty class fixing AbstractTask's type argument to AudioSegmentLoader.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.AudioSegmentLoader

class MainActivityAudioSegmentLoaderTypeToken : AbstractTask<AudioSegmentLoader>()
