/*
 * Kotlin function over InAppManager's product details map, with the branch chosen by kind. Kind 0
 * takes a product id string and returns the entry stored for it. Any other kind takes a list of
 * ProductDetails, stores each one under its product id and returns Unit.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductDetailsLookup 
  implements Function1
{
  public final int kind;
  public final InAppManager owner;
  
  public ProductDetailsLookup(int kind, InAppManager owner)
  {
     this.kind = kind;
     this.owner = owner;
  }
  
  @Override
  public final Object invoke(Object input)
  {
     // The cast checks the argument before the owner is touched, so an argument of the wrong type
     // for kind throws ClassCastException.
     switch (kind) {
      case 0:
        input = (String) input;
        break;
      default:
        input = (List) input;
     }
     InAppManager owner = this.owner;
     switch (kind) {
       case 0:
         ProductDetails cached = (ProductDetails) owner.getProductDetails().get(input);
         
         return cached;
       default:
           List detailsList = (List)input;
           Iterator iterator = detailsList.iterator();
           while (iterator.hasNext()) {
               ProductDetails details = (ProductDetails) iterator.next();
               // Entries are keyed by getProductId, so a kind-0 lookup must use that exact id
               // string to find this entry.
               owner.getProductDetails().put(details.getProductId(), details);
           }
       return Unit.INSTANCE;
     }     
  }
}
