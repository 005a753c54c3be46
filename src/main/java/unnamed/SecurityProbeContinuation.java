/*
 * Packs thirty small two-argument suspend lambdas into one class, and the $id fixed at
 * construction picks which one runs. A caller goes through invoke, which casts the argument to the
 * type that id expects, has create build a fresh copy holding it in payload, and then runs
 * invokeSuspend with Unit as the resume value. Most branches are null checks, type tests or
 * null-safe reads of fields on payment, user, config and cache objects. A few log, build display
 * items, register a callback or empty a registry. Branch 27 reads a device file line by line into
 * four value groups, adds the supported ABIs, reports failures instead of throwing them, and
 * returns null when it fails.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import ru.evtatia.sdk.kassa.payments.R;

import spay.sdk.domain.model.response.OrderScreenDataResponse;
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.UserInfo;
import spay.sdk.domain.model.response.bnpl.BnplPayment;
import spay.sdk.domain.model.response.bnpl.GraphBnpl;

/**
 * One class stands in for many lambda bodies, and $id selects the body inside create, invoke and
 * invokeSuspend. Each id expects its own payload type, so a new lambda needs a matching case in
 * all three switches with the same number.
 */
public final class SecurityProbeContinuation extends SuspendLambdaBase implements Function2 {
   /**
    * Holds the argument of the current call. Only create sets it, after construction, so an
    * instance built directly through the constructor reads null here in invokeSuspend.
    */
   public Object payload;
   /**
    * Branch selector copied unchanged into every instance that create produces, so a lambda keeps
    * the same behaviour across calls.
    */
   public final int $id;

   /**
    * Each branch builds a new instance with arity 2 and the same id and puts value into its
    * payload, so the receiver is never changed and every call gets its own state. Any id outside 0
    * to 28, negative ones included, reaches the default and becomes id 29, which invoke and
    * invokeSuspend also handle in their default branches.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      SecurityProbeContinuation continuation;
      switch (this.$id) {
         case 0:
            continuation = new SecurityProbeContinuation(2, 0, completion);
            continuation.payload = value;
            return continuation;
         case 1:
            continuation = new SecurityProbeContinuation(2, 1, completion);
            continuation.payload = value;
            return continuation;
         case 2:
            continuation = new SecurityProbeContinuation(2, 2, completion);
            continuation.payload = value;
            return continuation;
         case 3:
            continuation = new SecurityProbeContinuation(2, 3, completion);
            continuation.payload = value;
            return continuation;
         case 4:
            continuation = new SecurityProbeContinuation(2, 4, completion);
            continuation.payload = value;
            return continuation;
         case 5:
            continuation = new SecurityProbeContinuation(2, 5, completion);
            continuation.payload = value;
            return continuation;
         case 6:
            continuation = new SecurityProbeContinuation(2, 6, completion);
            continuation.payload = value;
            return continuation;
         case 7:
            continuation = new SecurityProbeContinuation(2, 7, completion);
            continuation.payload = value;
            return continuation;
         case 8:
            continuation = new SecurityProbeContinuation(2, 8, completion);
            continuation.payload = value;
            return continuation;
         case 9:
            continuation = new SecurityProbeContinuation(2, 9, completion);
            continuation.payload = value;
            return continuation;
         case 10:
            continuation = new SecurityProbeContinuation(2, 10, completion);
            continuation.payload = value;
            return continuation;
         case 11:
            continuation = new SecurityProbeContinuation(2, 11, completion);
            continuation.payload = value;
            return continuation;
         case 12:
            continuation = new SecurityProbeContinuation(2, 12, completion);
            continuation.payload = value;
            return continuation;
         case 13:
            continuation = new SecurityProbeContinuation(2, 13, completion);
            continuation.payload = value;
            return continuation;
         case 14:
            continuation = new SecurityProbeContinuation(2, 14, completion);
            continuation.payload = value;
            return continuation;
         case 15:
            continuation = new SecurityProbeContinuation(2, 15, completion);
            continuation.payload = value;
            return continuation;
         case 16:
            continuation = new SecurityProbeContinuation(2, 16, completion);
            continuation.payload = value;
            return continuation;
         case 17:
            continuation = new SecurityProbeContinuation(2, 17, completion);
            continuation.payload = value;
            return continuation;
         case 18:
            continuation = new SecurityProbeContinuation(2, 18, completion);
            continuation.payload = value;
            return continuation;
         case 19:
            continuation = new SecurityProbeContinuation(2, 19, completion);
            continuation.payload = value;
            return continuation;
         case 20:
            continuation = new SecurityProbeContinuation(2, 20, completion);
            continuation.payload = value;
            return continuation;
         case 21:
            continuation = new SecurityProbeContinuation(2, 21, completion);
            continuation.payload = value;
            return continuation;
         case 22:
            continuation = new SecurityProbeContinuation(2, 22, completion);
            continuation.payload = value;
            return continuation;
         case 23:
            continuation = new SecurityProbeContinuation(2, 23, completion);
            continuation.payload = value;
            return continuation;
         case 24:
            continuation = new SecurityProbeContinuation(2, 24, completion);
            continuation.payload = value;
            return continuation;
         case 25:
            continuation = new SecurityProbeContinuation(2, 25, completion);
            continuation.payload = value;
            return continuation;
         case 26:
            continuation = new SecurityProbeContinuation(2, 26, completion);
            continuation.payload = value;
            return continuation;
         case 27:
            continuation = new SecurityProbeContinuation(2, 27, completion);
            continuation.payload = value;
            return continuation;
         case 28:
            continuation = new SecurityProbeContinuation(2, 28, completion);
            continuation.payload = value;
            return continuation;
         default:
            continuation = new SecurityProbeContinuation(2, 29, completion);
            continuation.payload = value;
            return continuation;
      }
   }

   /**
    * The cast on value matches the type that the chosen branch of invokeSuspend reads from
    * payload, so a wrong argument type fails here with ClassCastException before any work is done,
    * while null passes every cast. Branches 8 and 9 cast only to the raw List type, so an element
    * of the wrong type fails later, when the summing loop reads it. Unit.INSTANCE is the resume
    * value handed to invokeSuspend, and its return value comes back unchanged.
    */
   @Override
   public final Object invoke(Object value, Object completion) {
      Object result;
      switch (this.$id) {
         case 0:
            result = ((SecurityProbeContinuation)this.create((IndexedValue)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 1:
            result = ((SecurityProbeContinuation)this.create((TypedId)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 2:
            result = ((SecurityProbeContinuation)this.create((ConfigSubscriber)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 3:
            result = ((SecurityProbeContinuation)this.create((PagingEvent)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 4:
            result = ((SecurityProbeContinuation)this.create((ServiceStatus)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 5:
            result = ((SecurityProbeContinuation)this.create((String)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 6:
            result = ((SecurityProbeContinuation)this.create((ReplayAction)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 7:
            result = ((SecurityProbeContinuation)this.create((app.spay.ScreenState)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 8:
            result = ((SecurityProbeContinuation)this.create((List)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 9:
            result = ((SecurityProbeContinuation)this.create((List)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 10:
            result = ((SecurityProbeContinuation)this.create((OrderScreenDataResponse)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 11:
            result = ((SecurityProbeContinuation)this.create((String)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 12:
            result = ((SecurityProbeContinuation)this.create((OrderScreenDataResponse)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 13:
            result = ((SecurityProbeContinuation)this.create((OrderScreenDataResponse)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 14:
            result = ((SecurityProbeContinuation)this.create((OrderScreenDataResponse)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 15:
            result = ((SecurityProbeContinuation)this.create((ChannelRegistry)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 16:
            result = ((SecurityProbeContinuation)this.create((String)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 17:
            result = ((SecurityProbeContinuation)this.create((app.spay.ScreenState)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 18:
            result = ((SecurityProbeContinuation)this.create((PaymentPlanBnplResponseBody)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 19:
            result = ((SecurityProbeContinuation)this.create((PaymentPlanBnplResponseBody)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 20:
            result = ((SecurityProbeContinuation)this.create((app.spay.CompletedStatus)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 21:
            result = ((SecurityProbeContinuation)this.create((OrderScreenDataResponse)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 22:
            result = ((SecurityProbeContinuation)this.create((UserInfo)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 23:
            result = ((SecurityProbeContinuation)this.create((OrderScreenDataResponse)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 24:
            result = ((SecurityProbeContinuation)this.create((OrderScreenDataResponse)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 25:
            result = ((SecurityProbeContinuation)this.create((OrderScreenDataResponse)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 26:
            result = ((SecurityProbeContinuation)this.create((ru.fp.sdk.corext.CachedEntry)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 27:
            result = ((SecurityProbeContinuation)this.create((j33)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         case 28:
            result = ((SecurityProbeContinuation)this.create((ru.fp.sdk.corext.StoredValue)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
            break;
         default:
            result = ((SecurityProbeContinuation)this.create((ru.fp.sdk.corext.ActiveJob)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      return result;
   }

   /**
    * Every branch except 27 passes the resume value to CommonUtils.throwIfFailed before it reads
    * payload, and branch 27 makes the same call at the start of collectHardwareInfo. Primitive
    * booleans are autoboxed on return. A null return means the input was absent and is not an
    * error signal.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.$id) {
         case 0:
            CommonUtils.throwIfFailed(result);
            // True only for a non-null IndexedValue. The value inside it is not inspected.
            boolean present = false;
            if ((IndexedValue)this.payload != null) {
               present = true;
            }

            return present;
         case 1:
            CommonUtils.throwIfFailed(result);
            // A null payload fails the instanceof test, so null counts as not being a
            // PlaceholderId and yields true.
            boolean notPlaceholder = false;
            if (!((TypedId)this.payload instanceof PlaceholderId)) {
               notPlaceholder = true;
            }

            return notPlaceholder;
         case 2:
            // The payload is read before the failure check, but it is not used until the callback
            // is registered, so this order changes nothing.
            ConfigSubscriber subscriber = (ConfigSubscriber)this.payload;
            CommonUtils.throwIfFailed(result);
            // Hands the subscriber to ConfigLanguageHelper wrapped in a ConfigReadyAction with
            // selector 7. The action runs whenever the helper decides the config is ready, not
            // before this call returns.
            ConfigLanguageHelper.Companion.whenConfigReady(new ConfigReadyAction(subscriber, 7));
            return Unit.INSTANCE;
         case 3:
            CommonUtils.throwIfFailed(result);
            PagingEvent event = (PagingEvent)this.payload;
            // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is enabled
            // for the Paging tag, and the event's toString is not paid for otherwise. The Build.ID
            // check guards against a platform where that field is null.
            if (Build.ID != null && Log.isLoggable("Paging", 2)) {
               Log.v("Paging", "Sent " + event, null);
            }

            return Unit.INSTANCE;
         case 4:
            CommonUtils.throwIfFailed(result);
            // Reference comparison against the ShutDown constant, so null or any other status
            // yields false.
            boolean shutDown = false;
            if ((ServiceStatus)this.payload == ServiceStatus.ShutDown) {
               shutDown = true;
            }

            return shutDown;
         case 5:
            CommonUtils.throwIfFailed(result);
            // Always logged at error level under the FirebaseSessions tag. A null payload prints
            // as the text null and does not throw.
            Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String)this.payload);
            return Unit.INSTANCE;
         case 6:
            ReplayAction action = (ReplayAction)this.payload;
            CommonUtils.throwIfFailed(result);
            // Any value other than the START constant yields true, null included, because the
            // action is not dereferenced.
            boolean notStart = false;
            if (action != ReplayAction.START) {
               notStart = true;
            }

            return notStart;
         case 7:
            CommonUtils.throwIfFailed(result);
            // Dereferences payload, so a null ScreenState throws NullPointerException here. The
            // Boolean is true for every status that is not an IdleStatus.
            Boolean notIdle = !(((app.spay.ScreenState)this.payload).status instanceof app.spay.IdleStatus);
            // The resume value in result is no longer needed after the failure check, so the
            // variable is reused for the wrapped answer.
            result = new app.spay.Present(notIdle);
            return result;
         case 8: {
            CommonUtils.throwIfFailed(result);
            Iterable items = (List)this.payload;
            // A null list yields null and an empty list yields 0, so a caller can tell "no
            // schedule" from "nothing to pay". With amounts 1500 and 2500 the result is 4000. A
            // long sum wraps silently on overflow.
            Object total = null;
            if (items != null) {
               long sum = 0L;
               for (app.spay.PaymentScheduleItem item : (Iterable<app.spay.PaymentScheduleItem>)items) {
                  sum += item.amount;
               }

               total = sum;
            }

            return total;
         }
         case 9: {
            // Same sum as branch 8. Boxing.boxLong produces the same Long that autoboxing produces
            // there.
            CommonUtils.throwIfFailed(result);
            Iterable items = (List)this.payload;
            Object total;
            if (items == null) {
               total = null;
            } else {
               long sum = 0L;
               for (app.spay.PaymentScheduleItem item : (Iterable<app.spay.PaymentScheduleItem>)items) {
                  sum += item.amount;
               }

               total = Boxing.boxLong(sum);
            }

            return total;
         }
         case 10: {
            // Null-safe read: a missing response yields null instead of throwing. Branches 13, 14,
            // 21 and 24 do the same work.
            CommonUtils.throwIfFailed(result);
            OrderScreenDataResponse response = (OrderScreenDataResponse)this.payload;
            Object cards;
            if (response == null) {
               cards = null;
            } else {
               cards = response.getListOfCardsResponseBody();
            }

            return cards;
         }
         case 11:
            CommonUtils.throwIfFailed(result);
            // Because the group's first alternative is empty, it matches at any position, so the
            // pattern finds the first run of five digits anywhere in the text. For "code 123456"
            // group 0 is "12345". A null payload makes matcher throw NullPointerException.
            Matcher matcher = Pattern.compile("(|^)\\d{5}").matcher((String)this.payload);
            // Stays null when no five-digit run exists. Otherwise the match is wrapped in
            // app.spay.Present.
            result = null;
            if (matcher.find()) {
               String match = matcher.group(0);
               result = new app.spay.Present(match);
            }

            return result;
         case 12: {
            // Null-safe read of the BNPL plan from the order data, the same as branch 25.
            CommonUtils.throwIfFailed(result);
            OrderScreenDataResponse response = (OrderScreenDataResponse)this.payload;
            PaymentPlanBnplResponseBody plan;
            if (response == null) {
               plan = null;
            } else {
               plan = response.getPaymentPlanBnplResponseBody();
            }

            return plan;
         }
         case 13: {
            CommonUtils.throwIfFailed(result);
            OrderScreenDataResponse response = (OrderScreenDataResponse)this.payload;
            Object cards;
            if (response == null) {
               cards = null;
            } else {
               cards = response.getListOfCardsResponseBody();
            }

            return cards;
         }
         case 14: {
            CommonUtils.throwIfFailed(result);
            OrderScreenDataResponse response = (OrderScreenDataResponse)this.payload;
            Object cards;
            if (response == null) {
               cards = null;
            } else {
               cards = response.getListOfCardsResponseBody();
            }

            return cards;
         }
         case 15:
            // Takes the payload's channels out of use in a fixed order.
            CommonUtils.throwIfFailed(result);
            ChannelRegistry registry = (ChannelRegistry)this.payload;
            // release() runs while channels still holds its entries. Clearing the collection
            // afterwards leaves the registry empty, and calling this branch a second time clears
            // an already empty collection.
            registry.release();
            registry.channels.clear();
            return Unit.INSTANCE;
         case 16:
            CommonUtils.throwIfFailed(result);
            // A null string yields null without calling the formatter. Any other string, the empty
            // one included, goes to app.spay.Formatters.format.
            String text = (String)this.payload;
            Object formatted;
            if (text == null) {
               formatted = null;
            } else {
               formatted = app.spay.Formatters.format(text);
            }

            return formatted;
         case 17:
            CommonUtils.throwIfFailed(result);
            // Dereferences payload, so a null ScreenState throws NullPointerException.
            app.spay.PaymentStatus status = ((app.spay.ScreenState)this.payload).status;
            result = true;
            // && binds tighter than ||, so the result is false for a closed status, or for a
            // completed status whose outcome is a FailedOutcome. A completed status with any other
            // outcome, and every other status, gives true.
            if (status instanceof app.spay.ClosedStatus || status instanceof app.spay.CompletedStatus && ((app.spay.CompletedStatus)status).outcome instanceof app.spay.FailedOutcome) {
               result = false;
            }

            return result;
         case 18: {
            // Turns the BNPL payment graph into display rows. A null plan, graph or payment list
            // at any level yields null, not an empty list. Branch 19 does the same work.
            CommonUtils.throwIfFailed(result);
            PaymentPlanBnplResponseBody paymentPlan = (PaymentPlanBnplResponseBody)this.payload;
            List schedule = null;
            if (paymentPlan != null) {
               GraphBnpl graphBnpl = paymentPlan.getGraphBnpl();
               if (graphBnpl != null) {
                  Iterable payments = graphBnpl.getPayments();
                  if (payments != null) {
                     // Pre-sizes the list using IterableUtils.sizeOrDefault, with 10 as its
                     // fallback. The capacity only saves resizing and does not change the result.
                     ArrayList items = new ArrayList(IterableUtils.sizeOrDefault(payments, 10));
                     int index = 0;
                     for (Object item : payments) {
                        int nextIndex = index + 1;
                        // The index can go negative only if the int counter overflows past
                        // Integer.MAX_VALUE. ListUtils.throwIndexOverflow handles that, and throw
                        // null keeps the compiler satisfied that this path does not continue.
                        if (index < 0) {
                           ListUtils.throwIndexOverflow();
                           throw null;
                        }

                        BnplPayment payment = (BnplPayment)item;
                        app.spay.TextSource label;
                        // The first row's label comes from the write-off resource string, not from
                        // its date, and every later row shows the payment's date as plain text.
                        if (index == 0) {
                           int firstItemText = R.string.spay_bnpl_graph_first_item_write_off;
                           StoryFilter filter = StoryFilter.DEFAULT;
                           label = new app.spay.ResourceText(firstItemText, filter);
                        } else {
                           String date = payment.getDate();
                           label = new app.spay.PlainText(date);
                        }

                        long amount = payment.getAmount();
                        String currencyCode = payment.getCurrencyCode();
                        boolean isFirstItem = index == 0;
                        // The payment list is fetched and sized again on each pass. With three
                        // payments the first and last flags come out as true and false, then false
                        // and false, then false and true. A single payment is marked both first
                        // and last.
                        boolean isLastItem = index == paymentPlan.getGraphBnpl().getPayments().size() - 1;
                        items.add(new app.spay.PaymentScheduleItem(label, amount, currencyCode, isFirstItem, isLastItem));
                        index = nextIndex;
                     }

                     schedule = items;
                  }
               }
            }

            return schedule;
         }
         case 19: {
            // Same as branch 18, so both schedule lambdas give identical rows for identical plans.
            CommonUtils.throwIfFailed(result);
            PaymentPlanBnplResponseBody paymentPlan = (PaymentPlanBnplResponseBody)this.payload;
            List schedule = null;
            if (paymentPlan != null) {
               GraphBnpl graphBnpl = paymentPlan.getGraphBnpl();
               if (graphBnpl != null) {
                  Iterable payments = graphBnpl.getPayments();
                  if (payments != null) {
                     ArrayList items = new ArrayList(IterableUtils.sizeOrDefault(payments, 10));
                     int index = 0;
                     for (Object item : payments) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                           ListUtils.throwIndexOverflow();
                           throw null;
                        }

                        BnplPayment payment = (BnplPayment)item;
                        app.spay.TextSource label;
                        if (index == 0) {
                           int firstItemText = R.string.spay_bnpl_graph_first_item_write_off;
                           StoryFilter filter = StoryFilter.DEFAULT;
                           label = new app.spay.ResourceText(firstItemText, filter);
                        } else {
                           String date = payment.getDate();
                           label = new app.spay.PlainText(date);
                        }

                        long amount = payment.getAmount();
                        String currencyCode = payment.getCurrencyCode();
                        boolean isFirstItem = index == 0;
                        boolean isLastItem = index == paymentPlan.getGraphBnpl().getPayments().size() - 1;
                        items.add(new app.spay.PaymentScheduleItem(label, amount, currencyCode, isFirstItem, isLastItem));
                        index = nextIndex;
                     }

                     schedule = items;
                  }
               }
            }

            return schedule;
         }
         case 20:
            CommonUtils.throwIfFailed(result);
            // Returns the outcome field as it is. A null payload throws NullPointerException.
            return ((app.spay.CompletedStatus)this.payload).outcome;
         case 21: {
            CommonUtils.throwIfFailed(result);
            OrderScreenDataResponse response = (OrderScreenDataResponse)this.payload;
            Object cards;
            if (response == null) {
               cards = null;
            } else {
               cards = response.getListOfCardsResponseBody();
            }

            return cards;
         }
         case 22:
            // Builds the profile row shown for the signed-in user. A null UserInfo throws
            // NullPointerException at the first getter.
            CommonUtils.throwIfFailed(result);
            UserInfo userInfo = (UserInfo)this.payload;
            Object[] nameParts = new Object[2];
            int title = R.string.spay_user_name_pattern;
            nameParts[0] = userInfo.getFirstName();
            nameParts[1] = userInfo.getLastName();
            // The first and last names are passed in that order as arguments to the
            // spay_user_name_pattern resource. Either may be null, because they are only stored
            // here.
            List names = ArrayUtils.asList(nameParts);
            app.spay.ResourceText userName = new app.spay.ResourceText(title, names);
            Integer gender = userInfo.getGender();
            int hasLogoResource;
            // Gender 1 picks the male avatar and 2 the female one. Null and every other number, 0
            // and 3 included, fall back to the neutral avatar.
            if (gender != null && gender == 1) {
               hasLogoResource = R.drawable.spay_img_ava_male_4x;
            } else if (gender != null && gender == 2) {
               hasLogoResource = R.drawable.spay_img_ava_female_4x;
            } else {
               hasLogoResource = R.drawable.spay_img_ava_neutral_4x;
            }

            // The phone number passes through unformatted and may be null.
            String mobilePhone = userInfo.getMobilePhone();
            return new app.spay.UserProfileItem(userName, hasLogoResource, mobilePhone);
         case 23: {
            // Null-safe read of the bonus section of the order data.
            CommonUtils.throwIfFailed(result);
            OrderScreenDataResponse response = (OrderScreenDataResponse)this.payload;
            Object bonuses;
            if (response == null) {
               bonuses = null;
            } else {
               bonuses = response.getSpasiboBonusesResponseBody();
            }

            return bonuses;
         }
         case 24: {
            CommonUtils.throwIfFailed(result);
            OrderScreenDataResponse response = (OrderScreenDataResponse)this.payload;
            Object cards;
            if (response == null) {
               cards = null;
            } else {
               cards = response.getListOfCardsResponseBody();
            }

            return cards;
         }
         case 25: {
            // Null-safe read of the BNPL plan. Same work as branch 12.
            CommonUtils.throwIfFailed(result);
            OrderScreenDataResponse response = (OrderScreenDataResponse)this.payload;
            PaymentPlanBnplResponseBody plan;
            if (response == null) {
               plan = null;
            } else {
               plan = response.getPaymentPlanBnplResponseBody();
            }

            return plan;
         }
         case 26:
            CommonUtils.throwIfFailed(result);
            // Inverted presence test: true when no cached entry was supplied.
            boolean missingEntry = false;
            if ((ru.fp.sdk.corext.CachedEntry)this.payload == null) {
               missingEntry = true;
            }

            return missingEntry;
         case 27:
            // The resume value is handed on unchecked, because collectHardwareInfo checks it
            // itself before it reads anything.
            return collectHardwareInfo(result);
         case 28:
            CommonUtils.throwIfFailed(result);
            // True when a stored value exists. Its contents are not inspected.
            boolean hasValue = false;
            if ((ru.fp.sdk.corext.StoredValue)this.payload != null) {
               hasValue = true;
            }

            return hasValue;
         default:
            CommonUtils.throwIfFailed(result);
            // Reached for id 29 and any other id outside 0 to 28. True when no active job was
            // supplied.
            boolean missingJob = false;
            if ((ru.fp.sdk.corext.ActiveJob)this.payload == null) {
               missingJob = true;
            }

            return missingJob;
      }
   }

   // Reads "key: value" lines from a file, groups the values by key and adds the supported ABIs.
   // Returns null when anything fails; failures are reported.
   private final Object collectHardwareInfo(Object result) {
      // Checked before the try block, so a failed resume value escapes this method instead of
      // being turned into a reported failure and a null return.
      CommonUtils.throwIfFailed(result);
      Object info;
      try {
         // Each key's values go into their own HashSet, so repeated values appear once and line
         // order is lost.
         HashSet<String> firstGroup = new HashSet<>();
         HashSet<String> secondGroup = new HashSet<>();
         HashSet<String> thirdGroup = new HashSet<>();
         HashSet<String> fourthGroup = new HashSet<>();
         // Filled from Build.SUPPORTED_ABIS only after the file has been read, whether the read
         // worked or not.
         HashSet<String> abis = new HashSet<>();
         Object readResult;
         try {
            // Encoded values are decoded by skipping the filler bytes listed after each array.
            byte[] pathBytes = {47, 101, 122, 112, 115, -25, 114, -82, 108, -31, -98, 111, 124,
                    -103, 99, 102, -67, 55, 47, -94, -114, -83, 99, 48, -9, 112, -30,
                    73, 29, 117, 30, 115, 105, -27, 51, 73, 110, -117, -103, 102, -15,
                    75, 111, -21, 45};
            // Each entry is how many bytes to pass over after taking one. The list is shorter than
            // the number of bytes taken, and once it runs out every remaining byte is kept.
            List pathSkips = ListUtils.listOf(new Integer[]{Numbers.boxed(2), Numbers.boxed(2), Numbers.boxed(4), Numbers.boxed(2),
                    Numbers.boxed(3), Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(3),
                    Numbers.boxed(2), Numbers.boxed(2), Numbers.boxed(2)});
            ArrayList pathChars = new ArrayList<>();
            int pathIndex = 0;
            int pathStep = 0;
            // The loop takes the byte at the index, steps one, then adds the next skip while any
            // remain. For example, skips 2 and 1 over a six-byte array keep indices 0, 3 and 5.
            // The bound must equal the array length, or the last read runs past the end.
            while (pathIndex < 45) {
               pathChars.add(Byte.valueOf(pathBytes[pathIndex]));
               pathIndex++;
               if (pathStep < pathSkips.size()) {
                  pathIndex += ((Number) pathSkips.get(pathStep)).intValue();
                  pathStep++;
               }
            }
            String path = new String(CollectionsKt.toByteArray(pathChars), Charsets.UTF_8);
            // A missing or unreadable file throws here, and the throw reaches the catch below the
            // read loop, so the result is reported as a read failure and the four groups stay
            // empty, while hardware info is still built.
            FileReader fileReader = new FileReader(path);
            BufferedReader reader = new BufferedReader(fileReader);
            try {
               while (true) {
                  Object read;
                  // A failing readLine becomes a failure value instead of an exception. The check
                  // below turns that into null, so an I/O error part-way through ends the loop
                  // quietly and keeps the values read so far.
                  try {
                     read = reader.readLine();
                  } catch (CancellationException e) {
                     throw e;
                  } catch (Throwable e) {
                     read = CommonUtils.failureOf(e);
                  }
                  if (read instanceof OutcomeFailure) {
                     read = null;
                  }
                  String line = (String) read;
                  if (line == null) {
                     break;
                  }
                  List parts = StringsKt.a0(line, new char[]{':'});
                  // Lines without a separator, blank ones included, are skipped. Only parts.get(1)
                  // is kept as the value.
                  if (parts.size() < 2) {
                     continue;
                  }
                  String key = StringsKt.k0((String) CollectionsKt.O(parts)).toString();

                  // The key text is rebuilt on every line, so a file with many lines repeats the
                  // whole decoding each time.
                  byte[] firstKeyBytes = {109, 86, 96, -34, 111, 92, -120,
                          -14, 100, 65, 99, 55, 91, 101, 101, 15, 107,
                          108, -88, 118, 32, 121, -5, -18, -49, 110,
                          -88, -3, 97, 93, -60, 5, 109, 13, -98, 112,
                          101, -87, 57, 21, 34};
                  List firstKeySkips = ListUtils.listOf(new Integer[]{Numbers.boxed(3), Numbers.boxed(3),
                          Numbers.boxed(4), Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(4),
                          Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(3), Numbers.boxed(4)});
                  ArrayList firstKeyChars = new ArrayList<>();
                  int firstKeyIndex = 0;
                  int firstKeyStep = 0;
                  while (firstKeyIndex < 41) {
                     firstKeyChars.add(Byte.valueOf(firstKeyBytes[firstKeyIndex]));
                     firstKeyIndex++;
                     if (firstKeyStep < firstKeySkips.size()) {
                        firstKeyIndex += ((Number) firstKeySkips.get(firstKeyStep)).intValue();
                        firstKeyStep++;
                     }
                  }
                  // The third argument true is passed on every key comparison in this loop.
                  boolean firstGroupKey = StringsKt.J(key,
                          new String(CollectionsKt.toByteArray(firstKeyChars), Charsets.UTF_8), true);
                  // The first group accepts either of two keys, and the second key is decoded and
                  // compared only when the first does not match.
                  if (!firstGroupKey) {
                     byte[] altKeyBytes = {80, 91, -2, 114, 41, -55, -79, 43, 111, -88,
                             -37, -83, 99, -118, 4, -31, 73, 101, 76, 107, 115,
                             -33, -65, -16, 115, -117, -8, -76, 111, 9, -100,
                             -54, 60, 114, 95, -27};
                     List altKeySkips = ListUtils.listOf(new Integer[]{Numbers.boxed(2), Numbers.boxed(4),
                             Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(3),
                             Numbers.boxed(4), Numbers.boxed(2)});
                     ArrayList altKeyChars = new ArrayList<>();
                     int altKeyIndex = 0;
                     int altKeyStep = 0;
                     while (altKeyIndex < 36) {
                        altKeyChars.add(Byte.valueOf(altKeyBytes[altKeyIndex]));
                        altKeyIndex++;
                        if (altKeyStep < altKeySkips.size()) {
                           altKeyIndex += ((Number) altKeySkips.get(altKeyStep)).intValue();
                           altKeyStep++;
                        }
                     }
                     firstGroupKey = StringsKt.J(key,
                             new String(CollectionsKt.toByteArray(altKeyChars), Charsets.UTF_8), true);
                  }
                  // Each continue sends a line to at most one group. The checks run in a fixed
                  // order, so a key matching an earlier group is never tested against a later one.
                  if (firstGroupKey) {
                     firstGroup.add(StringsKt.k0((String) parts.get(1)).toString());
                     continue;
                  }

                  byte[] secondKeyBytes = {67, -58, -128, 80, 114, 86, 85, 122, 78,
                          14, 108, 32, -25, -42, -84, -91, 105, -75, -86,
                          95, 109, -9, -8, 107, 112, 53, -58, 111, 108,
                          86, 42, 0, 55, 101, -74, 96, -6, 37, 109, -17,
                          -37, 45, 101, 35, 124, 111, 110, -86, -110, 116,
                          -72, -52, 101, -56, -68, 103, -76, 114, -3, -90};
                  List secondKeySkips = ListUtils.listOf(new Integer[]{Numbers.boxed(2), Numbers.boxed(2),
                          Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(3), Numbers.boxed(3),
                          Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(3),
                          Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(2), Numbers.boxed(4),
                          Numbers.boxed(2)});
                  ArrayList secondKeyChars = new ArrayList<>();
                  int secondKeyIndex = 0;
                  int secondKeyStep = 0;
                  while (secondKeyIndex < 60) {
                     secondKeyChars.add(Byte.valueOf(secondKeyBytes[secondKeyIndex]));
                     secondKeyIndex++;
                     if (secondKeyStep < secondKeySkips.size()) {
                        secondKeyIndex += ((Number) secondKeySkips.get(secondKeyStep)).intValue();
                        secondKeyStep++;
                     }
                  }
                  // Second group. Its values are trimmed through StringsKt.k0 the same way as the
                  // first group's.
                  if (StringsKt.J(key,
                          new String(CollectionsKt.toByteArray(secondKeyChars), Charsets.UTF_8), true)) {
                     secondGroup.add(StringsKt.k0((String) parts.get(1)).toString());
                     continue;
                  }

                  byte[] thirdKeyBytes = {72, -47, 35, -38, 97, -15, 119, -126, -10,
                          114, 0, -90, 55, 86, 100, 6, 71, 55, 119, -11,
                          89, -68, 43, 97, 65, 71, 114, 43, -98, 25, -10,
                          101, -108, -77, 117, 81};
                  List thirdKeySkips = ListUtils.listOf(new Integer[]{Numbers.boxed(3), Numbers.boxed(4),
                          Numbers.boxed(4), Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(2),
                          Numbers.boxed(4), Numbers.boxed(4)});
                  ArrayList thirdKeyChars = new ArrayList<>();
                  int thirdKeyIndex = 0;
                  int thirdKeyStep = 0;
                  while (thirdKeyIndex < 36) {
                     thirdKeyChars.add(Byte.valueOf(thirdKeyBytes[thirdKeyIndex]));
                     thirdKeyIndex++;
                     if (thirdKeyStep < thirdKeySkips.size()) {
                        thirdKeyIndex += ((Number) thirdKeySkips.get(thirdKeyStep)).intValue();
                        thirdKeyStep++;
                     }
                  }
                  // Third group. Lines reaching this check have already failed the first two key
                  // tests.
                  if (StringsKt.J(key,
                          new String(CollectionsKt.toByteArray(thirdKeyChars), Charsets.UTF_8), true)) {
                     thirdGroup.add(StringsKt.k0((String) parts.get(1)).toString());
                     continue;
                  }

                  byte[] fourthKeyBytes = {118, 123, 47, 112, 77, 101, 107, -99, 70,
                          79, 110, 2, 12, 100, -65, 93, -3, 111, -60, 117,
                          119, 78, 114, 108, 112, -18, 95, 118, 41, 77,
                          -113, 105, -44, -128, -126, -110, 100, 60, 27,
                          -91};
                  List fourthKeySkips = ListUtils.listOf(new Integer[]{Numbers.boxed(4), Numbers.boxed(4),
                          Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(3),
                          Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(3)});
                  ArrayList fourthKeyChars = new ArrayList<>();
                  int fourthKeyIndex = 0;
                  int fourthKeyStep = 0;
                  while (fourthKeyIndex < 40) {
                     fourthKeyChars.add(Byte.valueOf(fourthKeyBytes[fourthKeyIndex]));
                     fourthKeyIndex++;
                     if (fourthKeyStep < fourthKeySkips.size()) {
                        fourthKeyIndex += ((Number) fourthKeySkips.get(fourthKeyStep)).intValue();
                        fourthKeyStep++;
                     }
                  }
                  // The last check needs no continue. A line matching none of the keys is dropped.
                  if (StringsKt.J(key,
                          new String(CollectionsKt.toByteArray(fourthKeyChars), Charsets.UTF_8), true)) {
                     fourthGroup.add(StringsKt.k0((String) parts.get(1)).toString());
                  }
               }
            } catch (Throwable t) {
               // Any throw while reading closes the reader through StreamUtils.closeWith with the
               // cause attached, then rethrows it to the catch below, which records the failure.
               StreamUtils.closeWith(t, reader);
               throw t;
            }
            // Normal end of file: the reader is closed with no cause and readResult is set to Unit
            // as the success marker.
            StreamUtils.closeWith(null, reader);
            readResult = Unit.INSTANCE;
         } catch (CancellationException e) {
            throw e;
         } catch (Throwable e) {
            // Any other throw, a failure to open the file included, becomes a failure value.
            // Execution goes on, so this one fault does not stop hardware info from being built.
            readResult = CommonUtils.failureOf(e);
         }

         // Tag for the read-failure report. It is decoded even when reading worked, before the
         // failure check is made.
         byte[] readTagBytes = {67, 45, 5, -60, 112, 57, 16, 117, -90, -87, 34, 80, -98, -2, 114, -8, -128, -46,
                 111, 70, 41, 118, 67, 62, 105, -101, -69, 28, -20, 100, -50, -105, -72, 101, -63, 113,
                 -60, 114, -41, 68, -36};
         List readTagSkips = ListUtils.listOf(new Integer[]{Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(2),
                 Numbers.boxed(2), Numbers.boxed(4), Numbers.boxed(3), Numbers.boxed(3), Numbers.boxed(3)});
         ArrayList readTagChars = new ArrayList<>();
         int readTagIndex = 0;
         int readTagStep = 0;
         while (readTagIndex < 41) {
            readTagChars.add(Byte.valueOf(readTagBytes[readTagIndex]));
            readTagIndex++;
            if (readTagStep < readTagSkips.size()) {
               readTagIndex += ((Number) readTagSkips.get(readTagStep)).intValue();
               readTagStep++;
            }
         }
         String readTag = new String(CollectionsKt.toByteArray(readTagChars), Charsets.UTF_8);
         // Message for the read-failure report, decoded with its own skip list in the same way.
         byte[] readMessageBytes = {102, 18, -78, 103, 97, 30, -111, 105, 64, 63, 107, 77, 108, -14, 44, 108, 101, 72,
                 55, 100, -80, 96, 32, 110, -68, 116, -102, 123, 85, 111, -54, 48, 32, -71, 64, -92, 112,
                 -16, 7, -109, -40, 97, 24, -48, 105, 73, 114, -24, -124, 115, 78, -38, 101, 83, 108,
                 -109, 32, -70, 42, -43, 99, 122, -108, 112, -110, -22, -50, 117, -60, 82, -89, -52, 32,
                 120, 43, 105, -29, -111, 110, 14, -52, 102, 75, -58, -76, 111, -116, -1};
         List readMessageSkips = ListUtils.listOf(new Integer[]{Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(4), Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(2),
                 Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(2), Numbers.boxed(2),
                 Numbers.boxed(3), Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(2), Numbers.boxed(2), Numbers.boxed(2),
                 Numbers.boxed(3), Numbers.boxed(2)});
         ArrayList readMessageChars = new ArrayList<>();
         int readMessageIndex = 0;
         int readMessageStep = 0;
         while (readMessageIndex < 88) {
            readMessageChars.add(Byte.valueOf(readMessageBytes[readMessageIndex]));
            readMessageIndex++;
            if (readMessageStep < readMessageSkips.size()) {
               readMessageIndex += ((Number) readMessageSkips.get(readMessageStep)).intValue();
               readMessageStep++;
            }
         }
         String readMessage = new String(CollectionsKt.toByteArray(readMessageChars), Charsets.UTF_8);
         // exceptionOf yields a throwable only for a failure value, so the Unit marker of a
         // successful read reports nothing. The false flag is passed on every report call in this
         // method.
         Throwable readError = Outcome.exceptionOf(readResult);
         if (readError != null) {
            ru.fp.sdk.corext.ErrorReporter.report(readTag, readMessage, readError, false);
         }
         // Every ABI the device declares is added, and the set removes any repeats.
         String[] supportedAbis = Build.SUPPORTED_ABIS;
         for (String abi : supportedAbis) {
            abis.add(abi);
         }
         // The four groups and the ABI set are built from the file and the platform, and
         // DeviceDetails.collect supplies the last field. Any throw while building comes out as
         // the failure value below instead of escaping.
         info = new ru.fp.sdk.corext.HardwareInfo(firstGroup, secondGroup, thirdGroup, fourthGroup, abis, ru.fp.sdk.corext.DeviceDetails.collect());
      } catch (Throwable e) {
         // The outer catch covers everything after the initial check, including the failure
         // reporting for the read step.
         info = CommonUtils.failureOf(e);
      }

      // Second tag and message pair, used only when building the hardware info failed as a whole.
      byte[] tagBytes = {67, -57, 105, -64, 112, -127, -44, -25, 117, -104, 85, 26, 18, 80, 19, 3, 20, 114, -94, 59, -4,
              111, 35, 113, 21, -47, 118, 97, 49, -75, 105, 53, 114, 55, 100, -40, 87, 41, 83, 101, -57, 104, -24, 74,
              114, -117, 29, -96};
      List tagSkips = ListUtils.listOf(new Integer[]{Numbers.boxed(3), Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(3), Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(3), Numbers.boxed(3),
              Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(3)});
      ArrayList tagChars = new ArrayList<>();
      int tagIndex = 0;
      int tagStep = 0;
      while (tagIndex < 48) {
         // addAndAdvance stores the byte and returns the index that the skip is added to. The loop
         // ends only because that index keeps moving forward toward the bound of 48.
         tagIndex = ru.fp.sdk.corext.ByteLists.addAndAdvance(tagBytes[tagIndex], tagChars, tagIndex);
         if (tagStep < tagSkips.size()) {
            tagIndex += ((Number) tagSkips.get(tagStep)).intValue();
            tagStep++;
         }
      }
      String tag = new String(CollectionsKt.toByteArray(tagChars), Charsets.UTF_8);
      byte[] messageBytes = {102, 49, -18, 5, -1, 97, -46, -50, -42, 108, 105, 89, -22, 34, -97, 108, -127, -3, 101, 105, 95,
              100, 45, -79, -8, 32, -76, -110, 92, 7, 116, -81, 6, 20, 111, -126, -70, -61, 32, 31, 90, 53, 40, 103,
              -70, -63, 101, -26, -94, -46, 116, 88, -96, 32, 84, 125, 82, 67, 100, -30, 87, 80, -115, -9, 115, 6, 85,
              94, -73, 64, -54, 32, 23, -73, -101, 112, -37, -34, 21, -33, 97, -88, -61, 81, -8, 114, 127, -51, 97,
              -17, -18, 24, 109, -12, -79, 49, 115, 33, -11, -100};
      List messageSkips = ListUtils.listOf(new Integer[]{Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(2), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(3),
              Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(3), Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(3),
              Numbers.boxed(4), Numbers.boxed(4), Numbers.boxed(2), Numbers.boxed(3), Numbers.boxed(3), Numbers.boxed(3)});
      ArrayList messageChars = new ArrayList<>();
      int messageIndex = 0;
      int messageStep = 0;
      while (messageIndex < 100) {
         // Same stepping as the tag loop, bounded by the 100-byte message array.
         messageIndex = ru.fp.sdk.corext.ByteLists.addAndAdvance(messageBytes[messageIndex], messageChars, messageIndex);
         if (messageStep < messageSkips.size()) {
            messageIndex += ((Number) messageSkips.get(messageStep)).intValue();
            messageStep++;
         }
      }
      String message = new String(CollectionsKt.toByteArray(messageChars), Charsets.UTF_8);
      // Reports only a failure from building the info. The read failure was reported on its own
      // earlier, so a single call can produce two reports.
      Throwable error = Outcome.exceptionOf(info);
      if (error != null) {
         ru.fp.sdk.corext.ErrorReporter.report(tag, message, error, false);
      }
      // Callers receive the HardwareInfo itself, never the failure value.
      return info instanceof OutcomeFailure ? null : info;
   }

   /**
    * The arity goes to the base class, and create always passes 2 to match the two arguments of
    * invoke. id is stored unchecked, and the default branches handle any value outside 0 to 28.
    */
   public SecurityProbeContinuation(int arity, int id, Continuation completion) {
      super(arity, completion);
      this.$id = id;
   }

}
