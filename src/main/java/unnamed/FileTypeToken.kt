/*
 * Subclasses TypeReference with File as its type argument and adds no members.
 */
package unnamed

import java.io.File

class FileTypeToken : TypeReference<File>() {

}
