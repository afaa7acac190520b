/*
 * Wraps each operation of one SOAP service in a static method. Each method builds a ksoap2
 * request, sends it through one shared static transport, and maps the reply into model objects or
 * a plain string. Connection must run first: it points that transport at the server and installs a
 * JVM-wide Authenticator, and every later method sends its request through that same transport.
 * Each method builds its own SoapObject and SOAP 1.1 envelope and checks whether the reply is a
 * SoapFault. Otherwise it reads the body's child properties: list methods read fields by name, and
 * single-value methods read the first child. Faults, and exceptions raised during a call, are
 * logged through MessageLog rather than thrown, so callers get an empty, partial or default result
 * instead of an error.
 */
package com.ixsalin.dashbord.Webservice;

import com.ixsalin.dashbord.helper.MessageLog;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Authentification;
import com.ixsalin.dashbord.model.Bloc;
import com.ixsalin.dashbord.model.CaFacture;
import com.ixsalin.dashbord.model.Chambre;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Comptabilite;
import com.ixsalin.dashbord.model.DetailsExterne;
import com.ixsalin.dashbord.model.Dette;
import com.ixsalin.dashbord.model.Facturation;
import com.ixsalin.dashbord.model.FactureImpayee;
import com.ixsalin.dashbord.model.Grh;
import com.ixsalin.dashbord.model.Hospitalise;
import com.ixsalin.dashbord.model.HospitaliseSemaine;
import com.ixsalin.dashbord.model.Indice;
import com.ixsalin.dashbord.model.Inter_Exter;
import com.ixsalin.dashbord.model.KOperatoire;
import com.ixsalin.dashbord.model.Nation;
import com.ixsalin.dashbord.model.OccupationService;
import com.ixsalin.dashbord.model.Occupation_Bloc;
import com.ixsalin.dashbord.model.Occupation_Bloc_Heure;
import com.ixsalin.dashbord.model.Occupation_Bloc_Mois;
import com.ixsalin.dashbord.model.Recapitulatif;
import com.ixsalin.dashbord.model.Recouvrement;
import com.ixsalin.dashbord.model.Service;
import com.ixsalin.dashbord.model.Sterilisation;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.ArrayList;
import java.util.Calendar;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HelloWS {
	/**
	 * 110 is the value ksoap2 uses for SOAP 1.1 (SoapEnvelope.VER11). Every envelope in this class
	 * is built with it, so all requests go out as SOAP 1.1 messages.
	 */
	public static final int SOAP_VERSION = 110;
	/**
	 * Namespace attached to every request SoapObject, paired with the operation name that each
	 * method passes to the SoapObject constructor.
	 */
	public static final String NAMESPACE = "http://service.trust.ixsalin.com/";
	/**
	 * Shared by every method in the class and replaced wholesale by Connection. Because it is a
	 * mutable static field, calling Connection again redirects every request sent after that
	 * point, whichever thread sends it.
	 */
	public static HttpTransportSE androidHttpTransportRWS = new HttpTransportSE(
			"");

	/**
	 * Must run before any service method. It rebuilds the shared transport from the given base
	 * address and installs the process-wide Authenticator. For a base address X, the endpoint
	 * becomes X followed by /dashboard-core/hello?wsdl, joined by plain concatenation, so a
	 * trailing slash on X produces a double slash in the path.
	 */
	public static void Connection(String url) {
		// The second argument is the ksoap2 timeout in milliseconds, so each call waits up to 90
		// seconds. After that it fails with an exception, which every service method catches and
		// logs.
		androidHttpTransportRWS = new HttpTransportSE(url
				+ "/dashboard-core/hello?wsdl", 90000);

		// Authenticator.setDefault is global to the JVM, so this replaces any authenticator
		// installed elsewhere. A new one is installed on every Connection call, and java.net
		// consults it when a server answers with an authentication challenge.
		Authenticator.setDefault(new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication("", "".toCharArray());
			}

		});
	}

	/**
	 * Calls findNbrPatientByService with no parameters and turns each child of the response body
	 * into a Hospitalise holding libNat, mnt and nbr. On a SOAP fault or a failed call the list
	 * comes back empty. If one row fails midway, the rows parsed before it are kept and the rest
	 * are dropped, because the exception leaves the loop.
	 */
	public static ArrayList<Hospitalise> findNbrPatientByService() {
		ArrayList<Hospitalise> hosp = new ArrayList<Hospitalise>();
		SoapObject request = null;
		// The outer try guards request construction and the inner try guards the network call and
		// the parsing. Both catches only log, so any Exception still lets the method reach its
		// return.
		try {
			request = new SoapObject(NAMESPACE, "findNbrPatientByService");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				// ksoap2 puts a SoapFault in bodyIn when the server answers with a fault instead
				// of a result. Its faultstring is logged and nothing is added, so the list stays
				// empty.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					// Passing a fresh Exception's stack trace gives MessageLog this method as the
					// call site. The whole body text is handed to the debug log on every reply
					// that is not a fault.
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					// Each child property is expected to be a SoapObject holding one row. A
					// primitive child makes the cast throw a ClassCastException, which the inner
					// catch logs. An empty body runs the loop zero times.
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Hospitalise hosplist = new Hospitalise();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						// ksoap2 renders an empty element as the text anyType{}, so replace turns
						// it into an empty string, while a value such as 12 passes through
						// unchanged. getProperty by name throws when the field is absent, which
						// ends the loop at this row.
						hosplist.setLibNat(soapinfo.getProperty("libNat")
								.toString().replace("anyType{}", ""));
						hosplist.setMnt(soapinfo.getProperty("mnt").toString()
								.replace("anyType{}", ""));
						hosplist.setNbr(soapinfo.getProperty("nbr").toString()
								.replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				// Catches failures from the network call, the casts and the field lookups. Rows
				// already added stay in the list.
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}

		// The result is never null. It is empty on a fault or failure, or partly filled when
		// parsing stopped on a bad row.
		return hosp;

	}

	/**
	 * Uses the same request shape as findNbrPatientByService but calls the
	 * findNbrPatientExtereneByService operation. Each row becomes a Chiffre, with libNat as its
	 * name and nbr as its value; any mnt field in the reply is not read. Error handling matches: a
	 * fault gives an empty list, and a failing row keeps only the rows before it.
	 */
	public static ArrayList<Chiffre> findNbrPatientExtereneByService() {
		ArrayList<Chiffre> hosp = new ArrayList<Chiffre>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE,
					"findNbrPatientExtereneByService");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Chiffre hosplist = new Chiffre();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						// Chiffre has only a name and a value, so this method keeps just the two
						// fields it maps and drops everything else in each row.
						hosplist.setNom_chiffre(soapinfo.getProperty("libNat")
								.toString().replace("anyType{}", ""));
						hosplist.setVal_chiffre(soapinfo.getProperty("nbr")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Calls findNbrPatientByServicesemaine and maps ca, jour, nbrAdm and nomJour into a
	 * HospitaliseSemaine per row. The same four-field mapping is repeated in the urgence, externe
	 * and hopital methods and in findNbrPatientByServicemois, so a change to these reply fields or
	 * to the model has to be mirrored in each of them.
	 */
	public static ArrayList<HospitaliseSemaine> findNbrPatientByServicesemaine() {
		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE,
					"findNbrPatientByServicesemaine");
			// SOAP_ACTION is declared before the envelope here, unlike in findNbrPatientByService.
			// It is still passed unchanged to call, so the placement has no effect on the request.
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setJour(soapinfo.getProperty("jour").toString()
								.replace("anyType{}", ""));
						// All four fields are required. If the reply lacks nbrAdm or nomJour,
						// getProperty throws after ca and jour were set, and this partly filled
						// row is never added.
						hosplist.setNbrAdm(soapinfo.getProperty("nbrAdm")
								.toString().replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("nomJour")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;
	}

	/**
	 * Same as findNbrPatientByServicesemaine except for the operation name,
	 * findNbrPatienturgencemois. The reply must carry ca, jour, nbrAdm and nomJour on each row. A
	 * row missing any of them stops parsing there, and only the earlier rows are returned.
	 */
	public static ArrayList<HospitaliseSemaine> findNbrPatienturgencemois() {

		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findNbrPatienturgencemois");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setJour(soapinfo.getProperty("jour").toString()
								.replace("anyType{}", ""));
						hosplist.setNbrAdm(soapinfo.getProperty("nbrAdm")
								.toString().replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("nomJour")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Counterpart of findNbrPatienturgencemois that calls findNbrPatienturgencesemaine. The
	 * HospitaliseSemaine fields are stored as strings with empty elements turned into empty
	 * strings, so a caller that sums or sorts ca or nbrAdm must convert them and handle the empty
	 * case.
	 */
	public static ArrayList<HospitaliseSemaine> findNbrPatienturgencesemaine() {

		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findNbrPatienturgencesemaine");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setJour(soapinfo.getProperty("jour").toString()
								.replace("anyType{}", ""));
						hosplist.setNbrAdm(soapinfo.getProperty("nbrAdm")
								.toString().replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("nomJour")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Calls findNbrPatientexternesemaine with the same four-field mapping. An empty body returns
	 * an empty list, the same result as a fault or a network error, so callers cannot tell missing
	 * data from a failed call by the list alone; only the log shows the difference.
	 */
	public static ArrayList<HospitaliseSemaine> findNbrPatientexternesemaine() {

		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findNbrPatientexternesemaine");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setJour(soapinfo.getProperty("jour").toString()
								.replace("anyType{}", ""));
						hosplist.setNbrAdm(soapinfo.getProperty("nbrAdm")
								.toString().replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("nomJour")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return hosp;

	}

	/**
	 * Fetches findNbrPatienthopitalmois rows into HospitaliseSemaine. Every field is read without
	 * a fallback, so one row lacking nomJour ends the loop; the earlier rows are returned and the
	 * failure appears only in the log.
	 */
	public static ArrayList<HospitaliseSemaine> findNbrPatienthopitalmois() {
		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findNbrPatienthopitalmois");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setJour(soapinfo.getProperty("jour").toString()
								.replace("anyType{}", ""));
						hosplist.setNbrAdm(soapinfo.getProperty("nbrAdm")
								.toString().replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("nomJour")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;
	}

	/**
	 * Calls findNbrPatienthopitalsemaine and maps rows exactly as the other weekly and monthly
	 * methods do. The list is created before the request is built, so any exception on the way
	 * still returns a non-null list.
	 */
	public static ArrayList<HospitaliseSemaine> findNbrPatienthopitalsemaine() {
		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findNbrPatienthopitalsemaine");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setJour(soapinfo.getProperty("jour").toString()
								.replace("anyType{}", ""));
						hosplist.setNbrAdm(soapinfo.getProperty("nbrAdm")
								.toString().replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("nomJour")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Sends findNbrPatientexternemois with no parameters and builds one HospitaliseSemaine per
	 * body child, in the order the server returns them. No sorting or grouping happens here.
	 */
	public static ArrayList<HospitaliseSemaine> findNbrPatientexternemois() {
		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findNbrPatientexternemois");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setJour(soapinfo.getProperty("jour").toString()
								.replace("anyType{}", ""));
						hosplist.setNbrAdm(soapinfo.getProperty("nbrAdm")
								.toString().replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("nomJour")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Calls findNbrPatientByServicemois with no parameters and uses the same four-field
	 * HospitaliseSemaine mapping as findNbrPatientByServicesemaine. Rows keep the server's order.
	 */
	public static ArrayList<HospitaliseSemaine> findNbrPatientByServicemois() {

		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findNbrPatientByServicemois");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setJour(soapinfo.getProperty("jour").toString()
								.replace("anyType{}", ""));
						hosplist.setNbrAdm(soapinfo.getProperty("nbrAdm")
								.toString().replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("nomJour")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Maps each row of occupatioservice into an OccupationService with nbr, nbrchambre, nomSer,
	 * numSer and nBLit. All five fields are required, so a row missing any one of them ends
	 * parsing, and only the earlier rows are returned.
	 */
	public static ArrayList<OccupationService> occupatioservice() {
		ArrayList<OccupationService> occu = new ArrayList<OccupationService>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "occupatioservice");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						OccupationService o = new OccupationService();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						o.setNbr(soapinfo.getProperty("nbr").toString()
								.replace("anyType{}", ""));
						o.setNbrchambre(soapinfo.getProperty("nbrchambre")
								.toString().replace("anyType{}", ""));
						o.setNomSer(soapinfo.getProperty("nomSer").toString()
								.replace("anyType{}", ""));
						o.setNumSer(soapinfo.getProperty("numSer").toString()
								.replace("anyType{}", ""));
						// Field lookup is case-sensitive: the reply key must be spelled nBLit
						// exactly for setNbLit to get a value, or getProperty throws and the loop
						// ends.
						o.setNbLit(soapinfo.getProperty("nBLit").toString()
								.replace("anyType{}", ""));
						occu.add(o);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return occu;

	}

	/**
	 * Sends arg0 under the property name arg0 to occupation_bloc_heure and returns one
	 * Occupation_Bloc_Heure per row, holding heure and nbr. The request is built before the single
	 * try, so the try guards only the call and the parsing.
	 */
	public static ArrayList<Occupation_Bloc_Heure> occupation_bloc_heure(
			String arg0) {
		ArrayList<Occupation_Bloc_Heure> listOcc = new ArrayList<Occupation_Bloc_Heure>();
		// Each call creates its own request and envelope. Only the transport is shared, so two
		// calls never mix their parameters.
		SoapObject request = new SoapObject(NAMESPACE, "occupation_bloc_heure");
		request.addProperty("arg0", arg0);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Occupation_Bloc_Heure occ = new Occupation_Bloc_Heure();
					occ.setHeure(soapinfo.getProperty("heure").toString()
							.replace("anyType{}", ""));
					occ.setNbr(soapinfo.getProperty("nbr").toString()
							.replace("anyType{}", ""));
					listOcc.add(occ);
				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return listOcc;

	}

	/**
	 * Queries getPatientInterneByService over whole calendar years and sends nature unchanged as
	 * natur. For year1 = A and year2 = B, the range runs from 01/01/A to 31/12/B, so it always
	 * covers the first year from its start and the second year to its end.
	 */
	public static ArrayList<Inter_Exter> getPatientInterneByService(
			String year1, String year2, String nature) {
		ArrayList<Inter_Exter> listNat = new ArrayList<Inter_Exter>();
		SoapObject request = new SoapObject(NAMESPACE,
				"getPatientInterneByService");
		// The dates are built by plain concatenation with no check. A non-numeric year is sent as
		// it is, and a year1 later than year2 gives a reversed range that only the server can
		// reject.
		request.addProperty("dateD", "01/01/" + year1);
		request.addProperty("dateF", "31/12/" + year2);
		request.addProperty("natur", nature);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Inter_Exter nat = new Inter_Exter();
					// These keys mix upper and lower case (CA, NBLit, NBNuite, NBOccupe, NBacc)
					// and must match the reply exactly, because getProperty by name is
					// case-sensitive. A mismatch throws and ends the loop at the first row.
					nat.setCa(soapinfo.getProperty("CA").toString()
							.replace("anyType{}", ""));
					nat.setNbLit(soapinfo.getProperty("NBLit").toString()
							.replace("anyType{}", ""));
					nat.setNbNuite(soapinfo.getProperty("NBNuite").toString()
							.replace("anyType{}", ""));
					nat.setNbOccupe(soapinfo.getProperty("NBOccupe").toString()
							.replace("anyType{}", ""));
					nat.setNbAcc(soapinfo.getProperty("NBacc").toString()
							.replace("anyType{}", ""));
					nat.setNomSer(soapinfo.getProperty("nomSer").toString()
							.replace("anyType{}", ""));
					nat.setNumSer(soapinfo.getProperty("numSer").toString()
							.replace("anyType{}", ""));
					listNat.add(nat);

				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return listNat;

	}

	/**
	 * Calls occupationblocparmois with no parameters. Each row supplies duree and dateReservation,
	 * which stay unparsed strings, so any numeric or date conversion is left to the caller.
	 */
	public static ArrayList<Occupation_Bloc_Mois> occupationblocparmois() {
		ArrayList<Occupation_Bloc_Mois> listDuree = new ArrayList<Occupation_Bloc_Mois>();
		SoapObject request = new SoapObject(NAMESPACE, "occupationblocparmois");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Occupation_Bloc_Mois duree = new Occupation_Bloc_Mois();
					duree.setDuree(soapinfo.getProperty("duree").toString()
							.replace("anyType{}", ""));
					duree.setDateReservation(soapinfo
							.getProperty("dateReservation").toString()
							.replace("anyType{}", ""));
					listDuree.add(duree);

				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return listDuree;

	}

	/**
	 * Sends arg0 as login and arg1 as mdp to the Authentification operation and fills one
	 * Authentification object from the reply. Every body child writes into the same object, so
	 * with several rows the last one wins. setActif(true) is reached only after all required
	 * fields of a row are read. A fault, an empty body or an incomplete first row therefore
	 * returns the object without that call.
	 */
	public static Authentification GetAuthentification(String arg0, String arg1) {
		Authentification user = new Authentification();
		try {
			SoapObject objectrequest = new SoapObject(NAMESPACE,
					"Authentification");
			// The credentials are added as plain string properties. ksoap2 serialises them into
			// the envelope body as they are, so any protection in transit comes from the transport
			// URL passed to Connection.
			objectrequest.addProperty("login", arg0);
			objectrequest.addProperty("mdp", arg1);

			SoapSerializationEnvelope soapenvelope = new SoapSerializationEnvelope(
					SOAP_VERSION);

			soapenvelope.setOutputSoapObject(objectrequest);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, soapenvelope);

				if (soapenvelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) soapenvelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {

					// the response carries the user's password, so its body is not logged
					SoapObject body = (SoapObject) soapenvelope.bodyIn;
					for (int i = 0; i < body.getPropertyCount(); i++) {
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						user.setCodeMedecinInfirmier(soapinfo
								.getProperty("codeMedecinInfirmier")
								.toString().replace("anyType{}", ""));
						// description is optional here. A missing field throws inside getProperty
						// and is replaced by an empty string, so parsing continues with grp
						// instead of abandoning the row.
						try {
							user.setDescription(soapinfo
									.getProperty("description").toString()
									.replace("anyType{}", ""));
						} catch (Exception ex) {
							user.setDescription("");

						}

						// grp, passWord and userName have no fallback. If any is missing, the
						// exception skips setActif, unless an earlier row already completed and
						// set it.
						user.setGrp(soapinfo.getProperty("grp").toString()
								.replace("anyType{}", ""));
						user.setPassWord(soapinfo.getProperty("passWord")
								.toString().replace("anyType{}", ""));
						user.setUserName(soapinfo.getProperty("userName")
								.toString().replace("anyType{}", ""));
						user.setActif(true);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return user;

	}

	/**
	 * Posts arg0 as date to Tauxoccupationbydate. Each row carries duree and salle plus a nested
	 * numBloc element; its libBloc and codBloc fill a Bloc, which is attached to the
	 * Occupation_Bloc.
	 */
	public static ArrayList<Occupation_Bloc> Tauxoccupationbydate(String arg0) {
		ArrayList<Occupation_Bloc> listOcc = new ArrayList<Occupation_Bloc>();
		SoapObject request = new SoapObject(NAMESPACE, "Tauxoccupationbydate");
		request.addProperty("date", arg0);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Occupation_Bloc occ = new Occupation_Bloc();
					// A fresh Bloc is created per row, so each Occupation_Bloc gets its own Bloc
					// instance rather than one shared across the list.
					Bloc b = new Bloc();
					occ.setDuree(soapinfo.getProperty("duree").toString()
							.replace("anyType{}", ""));
					occ.setSalle(soapinfo.getProperty("salle").toString()
							.replace("anyType{}", ""));
					// numBloc must be a complex element. If it is absent, getProperty throws; if
					// it is a primitive, the cast throws. Either way parsing ends at this row, and
					// the earlier rows are kept.
					SoapObject numBloc = (SoapObject) soapinfo
							.getProperty("numBloc");
					b.setLibBloc(numBloc.getProperty("libBloc").toString()
							.replace("anyType{}", ""));
					b.setCodBloc(numBloc.getProperty("codBloc").toString()
							.replace("anyType{}", ""));
					occ.setNumBloc(b);
					listOcc.add(occ);
				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return listOcc;

	}

	/**
	 * Looks up one parameter by code through getParamTableauBordByCode and returns a Chambre
	 * carrying its valeur. Each body child overwrites valeur, so only the last row's value is
	 * kept. On a fault or failure, the Chambre is returned without valeur having been set.
	 */
	public static Chambre getParamTableauBordByCode(String codee) {
		Chambre nbrLitOccupe = new Chambre();
		SoapObject request = new SoapObject(NAMESPACE,
				"getParamTableauBordByCode");
		request.addProperty("code", codee);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {

				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					nbrLitOccupe.setValeur(soapinfo.getProperty("valeur")
							.toString().replace("anyType{}", ""));

				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return nbrLitOccupe;
	}

	/**
	 * Returns Chiffre rows from getNbrPatientHopitalJour, with libNat as the name and nbr as the
	 * value. findNbrPatientExtereneByService and findCaByServicedujour use the same mapping, so
	 * all three feed the same model shape.
	 */
	public static ArrayList<Chiffre> getNbrPatientHopitalJour() {
		ArrayList<Chiffre> nbrPatientHis = new ArrayList<Chiffre>();
		SoapObject request = new SoapObject(NAMESPACE,
				"getNbrPatientHopitalJour");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {

				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Chiffre nbr = new Chiffre();
					nbr.setNom_chiffre(soapinfo.getProperty("libNat").toString()
							.replace("anyType{}", ""));
					nbr.setVal_chiffre(soapinfo.getProperty("nbr").toString()
							.replace("anyType{}", ""));
					nbrPatientHis.add(nbr);

				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return nbrPatientHis;

	}

	/**
	 * Sends today's date from OtherFunction.getCurrentDate as date to cafacturefact and returns
	 * the first body property as text. The result is an empty string on a fault or any failure.
	 * That includes an empty body, where getProperty(0) throws and the catch logs it.
	 */
	public static String cafacturefact() {

		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE, "cafacturefact");
		request.addProperty("date", OtherFunction.getCurrentDate());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);

			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				// Unlike the list methods, the text comes from toString alone, without the
				// anyType{} replacement, so the caller gets exactly what ksoap2 renders for the
				// first property.
				montant = soapinfo.toString();

			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return montant;
	}

	/**
	 * Reads Factheuref rows into HospitaliseSemaine, but from different source fields: heure is
	 * stored through setJour and nombre through setNbrAdm. setNomJour is never called, so code
	 * consuming this list has to read the hour from the jour slot.
	 */
	public static ArrayList<HospitaliseSemaine> Factheuref() {

		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "Factheuref");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						// The heure field goes into the model's jour setter, so any change to how
						// jour is displayed also affects this hourly list.
						hosplist.setJour(soapinfo.getProperty("heure")
								.toString().replace("anyType{}", ""));

						hosplist.setNbrAdm(soapinfo.getProperty("nombre")
								.toString().replace("anyType{}", ""));

						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * VTbfacSemainef reuses HospitaliseSemaine with yet another mapping. The reply's jour goes
	 * into setNomJour rather than setJour, nbr goes into setNbrAdm, and setJour is never called,
	 * so callers must read the day from nomJour.
	 */
	public static ArrayList<HospitaliseSemaine> VTbfacSemainef() {

		ArrayList<HospitaliseSemaine> hosp = new ArrayList<HospitaliseSemaine>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "VTbfacSemainef");
			String SOAP_ACTION = "";
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						HospitaliseSemaine hosplist = new HospitaliseSemaine();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setNomJour(soapinfo.getProperty("jour")
								.toString().replace("anyType{}", ""));

						hosplist.setNbrAdm(soapinfo.getProperty("nbr")
								.toString().replace("anyType{}", ""));

						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Sends code as the type property to getEvolutionChiffreDaffaireByType. It returns one
	 * CaFacture per row, with annee, ca, id, mois and type all kept as strings, in the order the
	 * server sends them.
	 */
	public static ArrayList<CaFacture> getEvolutionChiffreDaffaireByType(
			String code) {
		ArrayList<CaFacture> calist = new ArrayList<CaFacture>();
		try {
			SoapObject request = new SoapObject(NAMESPACE,
					"getEvolutionChiffreDaffaireByType");
			request.addProperty("type", code);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						CaFacture hosplist = new CaFacture();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setAnnee(soapinfo.getProperty("annee")
								.toString().replace("anyType{}", ""));
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setId(soapinfo.getProperty("id").toString()
								.replace("anyType{}", ""));
						hosplist.setMois(soapinfo.getProperty("mois").toString()
								.replace("anyType{}", ""));
						hosplist.setType(soapinfo.getProperty("type").toString()
								.replace("anyType{}", ""));
						calist.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return calist;
	}

	/**
	 * Same shape as cafacturefact, except that today's date goes to cafacturesaisie. The first
	 * body property comes back as raw text, or an empty string on a fault, an empty body or any
	 * exception.
	 */
	public static String cafacturesaisie() {
		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE, "cafacturesaisie");
		// The date is taken when the request is built, so a call made just before midnight sends
		// the earlier day even if the reply arrives after it.
		request.addProperty("date", OtherFunction.getCurrentDate());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		envelope.setOutputSoapObject(request);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				montant = soapinfo.toString();

			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return montant;
	}

	/**
	 * findCaByServicedujour takes no parameters and yields Chiffre rows named by libNat, with nbr
	 * as the value. No date is sent, so which day the figures cover is decided entirely on the
	 * server side.
	 */
	public static ArrayList<Chiffre> findCaByServicedujour() {
		ArrayList<Chiffre> hosp = new ArrayList<Chiffre>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findCaByServicedujour");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Chiffre hosplist = new Chiffre();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setNom_chiffre(soapinfo.getProperty("libNat")
								.toString().replace("anyType{}", ""));
						hosplist.setVal_chiffre(soapinfo.getProperty("nbr")
								.toString().replace("anyType{}", ""));
						hosp.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Sends the current year from Calendar and the caller's flag to getStatistiquePatient. Rows
	 * map description to the Chiffre name and valeur to its value. getPatient calls the same
	 * operation with the same parameters but maps the rows into Grh instead.
	 */
	public static ArrayList<Chiffre> getStatistiquePatient(int arg1) {
		ArrayList<Chiffre> stPatient = new ArrayList<Chiffre>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "getStatistiquePatient");
			// Calendar.YEAR comes from the device clock at call time and is added as an int
			// property. A call made just after the year changes therefore already asks for the new
			// year.
			request.addProperty("year",
					Calendar.getInstance().get(Calendar.YEAR));
			request.addProperty("flag", arg1);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Chiffre hosplist = new Chiffre();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setNom_chiffre(soapinfo.getProperty(
								"description").toString()
								.replace("anyType{}", ""));
						hosplist.setVal_chiffre(soapinfo.getProperty("valeur")
								.toString().replace("anyType{}", ""));
						stPatient.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return stPatient;

	}

	/**
	 * Maps findallstat rows into Indice, with id and libelle as strings and montant as a parsed
	 * Float. A row whose montant cannot be parsed ends the list at that point.
	 */
	public static ArrayList<Indice> findallstat() {
		ArrayList<Indice> indice = new ArrayList<Indice>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findallstat");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Indice ind = new Indice();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						ind.setId(soapinfo.getProperty("id").toString()
								.replace("anyType{}", ""));
						ind.setLibelle(soapinfo.getProperty("libelle")
								.toString().replace("anyType{}", ""));
						// Float.valueOf parses the stripped text, so 12.5 becomes 12.5f. An empty
						// element becomes an empty string and throws NumberFormatException, which
						// leaves the loop with only the earlier rows kept.
						ind.setMontant(Float.valueOf(soapinfo
								.getProperty("montant").toString()
								.replace("anyType{}", "")));
						indice.add(ind);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return indice;

	}

	/**
	 * Sends the current calendar year as arg0 to getlistcabloc and returns KOperatoire rows whose
	 * ca and kc stay strings. A row missing either field ends parsing there.
	 */
	public static ArrayList<KOperatoire> getlistcabloc() {
		ArrayList<KOperatoire> indice = new ArrayList<KOperatoire>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "getlistcabloc");
			request.addProperty("arg0",
					Calendar.getInstance().get(Calendar.YEAR));
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						KOperatoire ko = new KOperatoire();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						ko.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						ko.setKc(soapinfo.getProperty("kc").toString()
								.replace("anyType{}", ""));
						indice.add(ko);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return indice;

	}

	/**
	 * Fetches getAttenteFacturation rows into Facturation. Unlike
	 * getAttenteFacturationdetailinterne, each field is read in its own try, so a missing or
	 * unreadable code, description or valeur becomes an empty string and the row is still added.
	 */
	public static ArrayList<Facturation> getAttenteFacturation() {
		ArrayList<Facturation> indice = new ArrayList<Facturation>();
		try {
			SoapObject request = null;
			request = new SoapObject(NAMESPACE, "getAttenteFacturation");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Facturation fact = new Facturation();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						// These per-field catches swallow the exception without logging, so a
						// reply missing a field gives an empty value and leaves no log entry.
						try {
							fact.setCode(soapinfo.getProperty("code").toString()
									.replace("anyType{}", ""));

						} catch (Exception e) {
							fact.setCode("");

						}
						try {
							fact.setDescription(soapinfo
									.getProperty("description").toString()
									.replace("anyType{}", ""));

						} catch (Exception e) {
							fact.setDescription("");

						}
						try {
							fact.setValeur(soapinfo.getProperty("valeur")
									.toString().replace("anyType{}", ""));

						} catch (Exception e) {
							fact.setValeur("");

						}

						indice.add(fact);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return indice;

	}

	/**
	 * findallsat returns Chiffre rows from description and valeur, the same fields
	 * getStatistiquePatient reads, but it sends no parameters.
	 */
	public static ArrayList<Chiffre> findallsat() {
		ArrayList<Chiffre> stPatient = new ArrayList<Chiffre>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "findallsat");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Chiffre hosplist = new Chiffre();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setNom_chiffre(soapinfo.getProperty(
								"description").toString()
								.replace("anyType{}", ""));
						hosplist.setVal_chiffre(soapinfo.getProperty("valeur")
								.toString().replace("anyType{}", ""));
						stPatient.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return stPatient;

	}

	/**
	 * Returns the first body property of TotalFacturePayant as raw text, or an empty string on a
	 * fault, an empty body or any exception. The value is not stripped of anyType{} and not parsed
	 * as a number.
	 */
	public static String TotalFacturePayant() {
		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE, "TotalFacturePayant");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		envelope.setOutputSoapObject(request);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				montant = soapinfo.toString();
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return montant;
	}

	/**
	 * Calls NbrFacturenonReceptionnee with no parameters and hands back the first reply property's
	 * toString. Callers that need a number must parse the string themselves and handle the empty
	 * string returned on failure.
	 */
	public static String NbrFacturenonReceptionnee() {
		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE,
				"NbrFacturenonReceptionnee");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		envelope.setOutputSoapObject(request);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);

			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				montant = soapinfo.toString();
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return montant;
	}

	/**
	 * Same single-value pattern for NbrFactureReceptionneenonEnvoye. Only property 0 is read, so
	 * any further values in the reply are ignored.
	 */
	public static String NbrFactureReceptionneenonEnvoye() {
		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE,
				"NbrFactureReceptionneenonEnvoye");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		envelope.setOutputSoapObject(request);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				montant = soapinfo.toString();
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return montant;
	}

	/**
	 * Returns the first property of TotalFactureOrganisme as text. An empty string means a fault
	 * or a failure, never a zero total, because a zero from the server would arrive as text.
	 */
	public static String TotalFactureOrganisme() {
		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE, "TotalFactureOrganisme");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		envelope.setOutputSoapObject(request);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);

			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				montant = soapinfo.toString();
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return montant;
	}

	/**
	 * Sends getTotalCreanceOrganismebyDate with no parameters at all and returns the first reply
	 * property as text, or an empty string on any failure.
	 */
	public static String getTotalCreanceOrganismebyDate() {
		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE,
				"getTotalCreanceOrganismebyDate");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		envelope.setOutputSoapObject(request);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);

			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				montant = soapinfo.toString();
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return montant;
	}

	/**
	 * Calls sessionHierNonPaye with no parameters and returns the first property's text.
	 * detailSessionHierNonPaye fetches per-row details through a separate operation that takes an
	 * argument.
	 */
	public static String sessionHierNonPaye() {
		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE, "sessionHierNonPaye");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		envelope.setOutputSoapObject(request);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);

			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				montant = soapinfo.toString();
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return montant;
	}

	/**
	 * Returns the first property of getNbrExterneHierNonCloture as text.
	 * detailsExterneHierNonCloture is the separate call that returns the individual rows.
	 */
	public static String getNbrExterneHierNonCloture() {
		String montant = "";

		SoapObject request = new SoapObject(NAMESPACE,
				"getNbrExterneHierNonCloture");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);

			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				Object soapinfo = body.getProperty(0);
				montant = soapinfo.toString();
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);

		}
		return montant;
	}

	/**
	 * urgencebyheuremois keeps only montant from each row, wrapped in a Service; other fields in
	 * the reply are ignored. Any meaning tied to position has to come from the order in which the
	 * server returns the rows.
	 */
	public static ArrayList<Service> urgencebyheuremois() {

		ArrayList<Service> listurgj = new ArrayList<Service>();
		SoapObject request = new SoapObject(NAMESPACE, "urgencebyheuremois");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Service service = new Service();
					service.setMontant(soapinfo.getProperty("montant")
							.toString().replace("anyType{}", ""));
					listurgj.add(service);
				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return listurgj;

	}

	/**
	 * Same mapping as urgencebyheuremois but under the urgencebyheure operation: one Service per
	 * row, with only montant set, in server order.
	 */
	public static ArrayList<Service> urgencebyheure() {

		ArrayList<Service> listurgj = new ArrayList<Service>();
		SoapObject request = new SoapObject(NAMESPACE, "urgencebyheure");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Service service = new Service();
					service.setMontant(soapinfo.getProperty("montant")
							.toString().replace("anyType{}", ""));
					listurgj.add(service);
				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return listurgj;

	}

	/**
	 * Sends three years as the strings year1, year2 and year3 to getCa_3_year and maps rows into
	 * CaFacture with annee, ca, id and mois. type is not read here, unlike in
	 * getEvolutionChiffreDaffaireByType, so it stays as the model leaves it.
	 */
	public static ArrayList<CaFacture> getCa_3_year(String arg0, String arg1,
			String arg2) {

		ArrayList<CaFacture> ca_3_mois = new ArrayList<CaFacture>();

		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "getCa_3_year");

			request.addProperty("year1", arg0);
			request.addProperty("year2", arg1);
			request.addProperty("year3", arg2);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						CaFacture hosplist = new CaFacture();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setAnnee(soapinfo.getProperty("annee")
								.toString().replace("anyType{}", ""));
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setId(soapinfo.getProperty("id").toString()
								.replace("anyType{}", ""));
						hosplist.setMois(soapinfo.getProperty("mois").toString()
								.replace("anyType{}", ""));
						ca_3_mois.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}

		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}

		return ca_3_mois;

	}

	/**
	 * Two-year counterpart of getCa_3_year. It sends year1 and year2 and uses the same four-field
	 * CaFacture mapping, with the same rule that a row missing any field ends the list.
	 */
	public static ArrayList<CaFacture> getCa_2_year(String arg0, String arg1) {
		ArrayList<CaFacture> calist = new ArrayList<CaFacture>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "getCa_2_year");
			request.addProperty("year1", arg0);
			request.addProperty("year2", arg1);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						CaFacture hosplist = new CaFacture();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						hosplist.setAnnee(soapinfo.getProperty("annee")
								.toString().replace("anyType{}", ""));
						hosplist.setCa(soapinfo.getProperty("ca").toString()
								.replace("anyType{}", ""));
						hosplist.setId(soapinfo.getProperty("id").toString()
								.replace("anyType{}", ""));
						hosplist.setMois(soapinfo.getProperty("mois").toString()
								.replace("anyType{}", ""));
						calist.add(hosplist);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return calist;

	}

	/**
	 * Unlike getAttenteFacturation, the fields are read without per-field guards. A row missing
	 * code, description or valeur therefore ends parsing at that row and drops the rest, logging
	 * the exception through the inner catch.
	 */
	public static ArrayList<Facturation> getAttenteFacturationdetailinterne() {
		ArrayList<Facturation> indice = new ArrayList<Facturation>();

		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE,
					"getAttenteFacturationdetailinterne");

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Facturation fact = new Facturation();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						fact.setCode(soapinfo.getProperty("code").toString()
								.replace("anyType{}", ""));
						fact.setDescription(soapinfo
								.getProperty("description").toString()
								.replace("anyType{}", ""));
						fact.setValeur(soapinfo.getProperty("valeur").toString()
								.replace("anyType{}", ""));

						indice.add(fact);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return indice;

	}

	/**
	 * Requests getActivitePlateauTechnique for the year from OtherFunction.getThisyear, with the
	 * fixed flag RecapAnnee, and maps rows into Recapitulatif. Every field except visible has its
	 * own fallback, so a row survives a missing codBloc, libBloc, numIntv, pa1 or pa2.
	 */
	public static ArrayList<Recapitulatif> getActivitePlateauTechnique() {
		ArrayList<Recapitulatif> indice = new ArrayList<Recapitulatif>();

		try {
			SoapObject request = null;
			request = new SoapObject(NAMESPACE, "getActivitePlateauTechnique");
			request.addProperty("year", OtherFunction.getThisyear());
			request.addProperty("flag", "RecapAnnee");

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Recapitulatif recap = new Recapitulatif();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);

						// A missing codBloc falls back to an empty string and prints the stack
						// trace to standard error. libBloc, numIntv, pa1 and pa2 instead fall back
						// to the text 0, without printing anything.
						try {
							recap.setCodBloc(soapinfo.getProperty("codBloc")
									.toString().replace("anyType{}", ""));

						} catch (Exception ex) {
							recap.setCodBloc("");
							ex.printStackTrace();

						}
						try {
							recap.setLibBloc(soapinfo.getProperty("libBloc")
									.toString().replace("anyType{}", ""));

						} catch (Exception ex) {
							recap.setLibBloc("0");

						}
						try {
							recap.setNumIntv(soapinfo.getProperty("numIntv")
									.toString().replace("anyType{}", ""));

						} catch (Exception ex) {
							recap.setNumIntv("0");

						}
						try {
							recap.setPa1(soapinfo.getProperty("pa1").toString()
									.replace("anyType{}", ""));

						} catch (Exception ex) {
							recap.setPa1("0");

						}
						try {
							recap.setPa2(soapinfo.getProperty("pa2").toString()
									.replace("anyType{}", ""));

						} catch (Exception ex) {
							recap.setPa2("0");

						}
						// a missing "visible" field ends the whole list
						recap.setVisible(Boolean.valueOf(soapinfo
								.getProperty("visible").toString()
								.replace("anyType{}", "")));
						// visible was parsed with Boolean.valueOf, which gives true only for the
						// text true in any letter case. An empty element or any other value gives
						// false, and the row is still added.
						indice.add(recap);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return indice;

	}

	/**
	 * getTopdetailcreanceorganisme takes no parameters. Each row becomes a Recouvrement with
	 * avance, libSoc, mnt1, mnt2, mnt3, mntCli and numSoc, all required, so a row missing any of
	 * them ends parsing there.
	 */
	public static ArrayList<Recouvrement> getTopdetailcreanceorganisme() {

		ArrayList<Recouvrement> hosp = new ArrayList<Recouvrement>();

		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "getTopdetailcreanceorganisme");

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Recouvrement recouv = new Recouvrement();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);
						recouv.setAvance(soapinfo.getProperty("avance")
								.toString().replace("anyType{}", ""));
						recouv.setLibSoc(soapinfo.getProperty("libSoc")
								.toString().replace("anyType{}", ""));
						recouv.setMnt1(soapinfo.getProperty("mnt1").toString()
								.replace("anyType{}", ""));
						recouv.setMnt2(soapinfo.getProperty("mnt2").toString()
								.replace("anyType{}", ""));
						recouv.setMnt3(soapinfo.getProperty("mnt3").toString()
								.replace("anyType{}", ""));
						recouv.setMntCli(soapinfo.getProperty("mntCli")
								.toString().replace("anyType{}", ""));
						recouv.setNumSoc(soapinfo.getProperty("numSoc")
								.toString().replace("anyType{}", ""));

						hosp.add(recouv);

					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return hosp;

	}

	/**
	 * Calls the same getStatistiquePatient operation as getStatistiquePatient, with the same year
	 * and flag, but stores description and valeur in Grh objects. The two methods differ only in
	 * the model type they return.
	 */
	public static ArrayList<Grh> getPatient(int arg1) {
		ArrayList<Grh> stGrh = new ArrayList<Grh>();
		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "getStatistiquePatient");
			request.addProperty("year",
					Calendar.getInstance().get(Calendar.YEAR));

			request.addProperty("flag", arg1);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);

			envelope.setOutputSoapObject(request);

			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Grh grh = new Grh();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);

						grh.setDescription(soapinfo.getProperty("description")
								.toString().replace("anyType{}", ""));
						grh.setValeur(soapinfo.getProperty("valeur").toString()
								.replace("anyType{}", ""));
						stGrh.add(grh);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return stGrh;

	}

	/**
	 * Queries getStatComptabilite for the current year. arg0 is the fixed text statCompt, and arg1
	 * and arg2 bound the year, so for a year Y from getThisyear they become 01/01/Y and 31/12/Y.
	 */
	public static ArrayList<Comptabilite> getStatComptabilite() {

		ArrayList<Comptabilite> stcompt = new ArrayList<Comptabilite>();

		SoapObject request = null;
		try {
			request = new SoapObject(NAMESPACE, "getStatComptabilite");

			request.addProperty("arg0", "statCompt");
			// getThisyear is called separately for each bound. Both calls are made within one
			// method run, so they normally return the same year.
			request.addProperty("arg1",
					"01/01/" + OtherFunction.getThisyear());
			request.addProperty("arg2",
					"31/12/" + OtherFunction.getThisyear());
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			envelope.setOutputSoapObject(request);
			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {
					SoapObject body = (SoapObject) envelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));
					for (int i = 0; i < body.getPropertyCount(); i++) {
						Comptabilite compt = new Comptabilite();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);

						compt.setCode(soapinfo.getProperty("code").toString()
								.replace("anyType{}", ""));
						compt.setDescription(soapinfo.getProperty("description")
								.toString().replace("anyType{}", ""));
						compt.setValeur(soapinfo.getProperty("valeur")
								.toString().replace("anyType{}", ""));

						stcompt.add(compt);
					}
				}
			} catch (Exception e) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						e);
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return stcompt;

	}

	/**
	 * Sends arg0 to getDettesAchatsFournisseurs and maps rows into Dette. Each field has its own
	 * fallback: code, description and nature become empty strings, and valeur becomes 0.0, so a
	 * missing valeur still reads as a number.
	 */
	public static ArrayList<Dette> getDettesAchatsFournisseurs(String arg0) {
		ArrayList<Dette> dettess = new ArrayList<Dette>();
		try {
			SoapObject objectrequest = new SoapObject(NAMESPACE,
					"getDettesAchatsFournisseurs");
			objectrequest.addProperty("arg0", arg0);

			SoapSerializationEnvelope soapenvelope = new SoapSerializationEnvelope(
					SOAP_VERSION);
			soapenvelope.setOutputSoapObject(objectrequest);

			try {
				String SOAP_ACTION = "";
				androidHttpTransportRWS.call(SOAP_ACTION, soapenvelope);

				if (soapenvelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) soapenvelope.bodyIn).faultstring;
					MessageLog.MessageError(
							new Exception().getStackTrace(), str);
				} else {

					SoapObject body = (SoapObject) soapenvelope.bodyIn;
					MessageLog.MessageDebug(new Exception()
							.getStackTrace(), String.valueOf(body));

					for (int i = 0; i < body.getPropertyCount(); i++) {

						Dette dette = new Dette();
						SoapObject soapinfo = (SoapObject) body.getProperty(i);

						try {
							dette.setCode(soapinfo.getProperty("code")
									.toString().replace("anyType{}", ""));

						} catch (Exception ex) {
							dette.setCode("");

						}
						try {
							dette.setDescription(soapinfo
									.getProperty("description").toString()
									.replace("anyType{}", ""));

						} catch (Exception ex) {
							dette.setDescription("");

						}
						try {
							dette.setNature(soapinfo.getProperty("nature")
									.toString().replace("anyType{}", ""));

						} catch (Exception ex) {
							dette.setNature("");

						}
						try {
							dette.setValeur(soapinfo.getProperty("valeur")
									.toString().replace("anyType{}", ""));

						} catch (Exception ex) {
							// The fallback is the text 0.0 rather than an empty string. A caller
							// that parses valeur as a number can treat a missing value as zero.
							dette.setValeur("0.0");

						}

						dettess.add(dette);

					}
				}
			} catch (Exception ex) {
				MessageLog.CatchMessage(new Exception().getStackTrace(),
						ex);
			}

		} catch (Exception ex) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
		}

		return dettess;
	}

	/**
	 * Sends arg0 to detailSessionHierNonPaye and builds one FactureImpayee per row from avance,
	 * numDoss, mntCli, mntHo, prenom and nomCli. There are no per-field fallbacks, so the first
	 * incomplete row ends the list.
	 */
	public static ArrayList<FactureImpayee> detailSessionHierNonPaye(
			String arg0) {
		ArrayList<FactureImpayee> factssImpayes = new ArrayList<FactureImpayee>();
		SoapObject objectrequest = new SoapObject(NAMESPACE,
				"detailSessionHierNonPaye");
		objectrequest.addProperty("arg0", arg0);

		SoapSerializationEnvelope soapenvelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		soapenvelope.setOutputSoapObject(objectrequest);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, soapenvelope);

			if (soapenvelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) soapenvelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {

				SoapObject body = (SoapObject) soapenvelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));

				// Each row is built fully before it is added, so a failure on any field leaves no
				// half-filled FactureImpayee in the list.
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);

					FactureImpayee factureImpayee = new FactureImpayee();

					factureImpayee.setAvance(soapinfo.getProperty("avance")
							.toString().replace("anyType{}", ""));
					factureImpayee.setNumDoss(soapinfo.getProperty("numDoss")
							.toString().replace("anyType{}", ""));
					factureImpayee.setMntCli(soapinfo.getProperty("mntCli")
							.toString().replace("anyType{}", ""));
					factureImpayee.setMntHo(soapinfo.getProperty("mntHo")
							.toString().replace("anyType{}", ""));
					factureImpayee.setPrenom(soapinfo.getProperty("prenom")
							.toString().replace("anyType{}", ""));
					factureImpayee.setNomCli(soapinfo.getProperty("nomCli")
							.toString().replace("anyType{}", ""));

					factssImpayes.add(factureImpayee);

				}
			}
		} catch (Exception ex) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
		}
		return factssImpayes;

	}

	/**
	 * Sends arg0 to detailsExterneHierNonCloture and returns DetailsExterne rows. Each row has a
	 * nested nation element, which is turned into a Nation from codNat and libNat.
	 */
	public static ArrayList<DetailsExterne> detailsExterneHierNonCloture(
			String arg0) {
		ArrayList<DetailsExterne> listDetail = new ArrayList<DetailsExterne>();
		SoapObject objectrequest = new SoapObject(NAMESPACE,
				"detailsExterneHierNonCloture");
		objectrequest.addProperty("arg0", arg0);

		SoapSerializationEnvelope soapenvelope = new SoapSerializationEnvelope(
				SOAP_VERSION);

		soapenvelope.setOutputSoapObject(objectrequest);

		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, soapenvelope);

			if (soapenvelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) soapenvelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {

				SoapObject body = (SoapObject) soapenvelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));

				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);

					DetailsExterne d = new DetailsExterne();

					d.setAdrCli(soapinfo.getProperty("adrCli").toString()
							.replace("anyType{}", ""));
					d.setMntCli(soapinfo.getProperty("mntCli").toString()
							.replace("anyType{}", ""));
					// nation must be present as a complex element. Otherwise the lookup or the
					// cast throws and parsing stops at this row, keeping only earlier rows; the
					// partly built DetailsExterne is never added.
					SoapObject property = (SoapObject) soapinfo
							.getProperty("nation");
					Nation nat = new Nation();
					nat.setCodNat(property.getProperty("codNat").toString()
							.replace("anyType{}", ""));
					nat.setLibNat(property.getProperty("libNat").toString()
							.replace("anyType{}", ""));
					d.setNation(nat);

					d.setNomCli(soapinfo.getProperty("nomCli").toString()
							.replace("anyType{}", ""));
					d.setNumDoss(soapinfo.getProperty("numDoss").toString()
							.replace("anyType{}", ""));
					d.setPrenom(soapinfo.getProperty("prenom").toString()
							.replace("anyType{}", ""));

					listDetail.add(d);

				}
			}
		} catch (Exception ex) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), ex);
		}
		return listDetail;
	}

	/**
	 * getStatistiquesSterilisation takes no parameters and maps code, description and valeur into
	 * Sterilisation rows, with no per-field fallbacks. The request is built outside the try, so
	 * the try covers only the call and the parsing.
	 */
	public static ArrayList<Sterilisation> getStatistiquesSterilisation() {

		ArrayList<Sterilisation> indice = new ArrayList<Sterilisation>();
		SoapObject request = null;
		request = new SoapObject(NAMESPACE, "getStatistiquesSterilisation");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Sterilisation s = new Sterilisation();
					s.setCode(soapinfo.getProperty("code").toString()
							.replace("anyType{}", ""));
					s.setDescription(soapinfo.getProperty("description")
							.toString().replace("anyType{}", ""));
					s.setValeur(soapinfo.getProperty("valeur").toString()
							.replace("anyType{}", ""));

					indice.add(s);
				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return indice;

	}

	/**
	 * Unlike occupation_bloc_heure, this method calls the occupationBlocHeure operation and adds a
	 * second argument, arg1, fixed to tous. Rows map heure and nbr into Occupation_Bloc_Heure
	 * exactly as in occupation_bloc_heure.
	 */
	public static ArrayList<Occupation_Bloc_Heure> occupation_bloc_heure_cardio(
			String arg0) {

		ArrayList<Occupation_Bloc_Heure> listOcc = new ArrayList<Occupation_Bloc_Heure>();
		SoapObject request = new SoapObject(NAMESPACE, "occupationBlocHeure");
		request.addProperty("arg0", arg0);
		// The value tous is fixed here, so callers can vary only arg0. Any other selection for
		// arg1 would need a new parameter.
		request.addProperty("arg1", "tous");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SOAP_VERSION);
		envelope.setOutputSoapObject(request);
		try {
			String SOAP_ACTION = "";
			androidHttpTransportRWS.call(SOAP_ACTION, envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope.bodyIn).faultstring;
				MessageLog.MessageError(new Exception().getStackTrace(),
						str);
			} else {
				SoapObject body = (SoapObject) envelope.bodyIn;
				MessageLog.MessageDebug(new Exception().getStackTrace(),
						String.valueOf(body));
				for (int i = 0; i < body.getPropertyCount(); i++) {
					SoapObject soapinfo = (SoapObject) body.getProperty(i);
					Occupation_Bloc_Heure occ = new Occupation_Bloc_Heure();
					occ.setHeure(soapinfo.getProperty("heure").toString()
							.replace("anyType{}", ""));
					occ.setNbr(soapinfo.getProperty("nbr").toString()
							.replace("anyType{}", ""));
					listOcc.add(occ);
				}
			}
		} catch (Exception e) {
			MessageLog.CatchMessage(new Exception().getStackTrace(), e);
		}
		return listOcc;

	}

}
